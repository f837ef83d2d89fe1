package com.brarevio.loginpersonal.ui.login.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.brarevio.loginpersonal.R;

/**
 * Countdown on a "send code" button: start() disables it and shows the seconds left for 60 s,
 * stop() (or the end of the countdown) restores its text and enables it again.
 */
public class VertifyTimer {
    private static final long TOTAL_MS = 60 * 1000L;
    private final TextView button;
    private final CharSequence text;
    private CountDownTimer timer;

    public VertifyTimer(TextView button) {
        this.button = button;
        this.text = button.getText();
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        button.setEnabled(false);
        timer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(button.getContext().getString(R.string.login_countdown,
                        (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        button.setText(text);
        button.setEnabled(true);
    }
}
