/*
 * Each show() builds and shows a new AlertDialog with the voice-call prompt and confirm/cancel
 * buttons. Each button forwards to whichever ButtonClick is set at click time, so the listener can
 * also be set after show().
 */
package com.brarevio.loginpersonal.ui.login.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brarevio.loginpersonal.R;

/**
 * Asks whether the code should come by a voice call; the answer goes to the ButtonClick.
 */
public class VoiceTipDialog {

    public interface ButtonClick {
        void confirmClick();

        void cancelClick();
    }

    private final Activity activity;
    /**
     * Optional. While it is null, both buttons just close the dialog.
     */
    private ButtonClick buttonClick;

    public VoiceTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void setButtonClick(ButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    /**
     * Nothing keeps a reference to the dialog, so this class cannot dismiss it later.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.prompt)
                .setMessage(R.string.login_voice_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonClick != null) {
                            buttonClick.confirmClick();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Back or an outside touch cancels the dialog without reaching
                        // cancelClick, because no cancel listener is set.
                        if (buttonClick != null) {
                            buttonClick.cancelClick();
                        }
                    }
                })
                .show();
    }
}
