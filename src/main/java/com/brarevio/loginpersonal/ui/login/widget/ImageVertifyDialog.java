package com.brarevio.loginpersonal.ui.login.widget;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.www.utils.imageloader.UWImageProcessor;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.R;

/**
 * Asks for the image code that the server wants (error 6) before it sends an SMS code. The picture is
 * the server's image code for the number in the host screen's et_tel_num field (GET auth/imageCode;
 * a tap on it fetches a new one); confirm hands the typed code to the OnConfirmListener.
 */
public class ImageVertifyDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String code);
    }

    private final Activity activity;
    private OnConfirmListener onConfirmListener;
    private UWImageView image;

    public ImageVertifyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_vertify);
        final EditText code = (EditText) findViewById(R.id.image_vertify_code);
        image = (UWImageView) findViewById(R.id.image_vertify_img);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        findViewById(R.id.image_vertify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && onConfirmListener != null) {
                    onConfirmListener.onConfirm(text);
                }
            }
        });
        loadImage();
    }

    private void loadImage() {
        TextView tel = (TextView) activity.findViewById(R.id.et_tel_num);
        String url = HttpConstant.urlWithBase("auth/imageCode") + "?mobile="
                + Uri.encode(tel == null ? "" : tel.getText().toString().trim());
        // no picture: the image stays empty and a tap on it tries again
        UWImageProcessor.loadImage(activity, image, url, 0, 0, 0);
    }
}
