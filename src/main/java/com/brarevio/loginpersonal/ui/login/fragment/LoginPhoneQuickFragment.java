/*
 * Runs the quick-login page. onCreateView binds the mobile and code fields, gives the send button
 * to a VertifyTimer and fills the mobile from the activity. Every click goes through onClick,
 * which checks the mobile before a send or a login. The account link skips that check, so the
 * typed number reaches page 1 through the activity's temp number. sendCode starts the countdown
 * before the request and stops it on any error. An image-code error opens ImageVertifyDialog,
 * whose confirm stores the code in verifyShape and calls sendCode again with the same number.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.KeyBoardUtils;
import cn.lanlarex.www.utils.ToastUtil;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.login.widget.ImageVertifyDialog;
import com.brarevio.loginpersonal.ui.login.widget.VertifyTimer;

/**
 * Page 0 of LoginActivity: mobile + SMS code. The code is sent with a countdown on the button
 * (an image code is asked for when the server answers 6); the login itself is LoginActivity.loginSMS.
 */
public class LoginPhoneQuickFragment extends BaseFragment implements View.OnClickListener {
    private EditText etMobile, etCode;
    private VertifyTimer mTimer;
    /** Image code for the next send; cleared after every error, as on the recovery screen. */
    private String verifyShape;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_login_phone_quick);
        etMobile = (EditText) view.findViewById(R.id.et_tel_num);
        etCode = (EditText) view.findViewById(R.id.login_quick_code);
        TextView send = (TextView) view.findViewById(R.id.login_quick_send);
        // VertifyTimer keeps the button's text as it is now and puts it back on stop, so it must
        // be built after the layout has set that text.
        mTimer = new VertifyTimer(send);
        send.setOnClickListener(this);
        view.findViewById(R.id.login_quick_submit).setOnClickListener(this);
        view.findViewById(R.id.login_quick_to_account).setOnClickListener(this);
        KeyBoardUtils.hideEnter(etMobile);
        KeyBoardUtils.hideEnter(etCode);
        initLayout();
        return view;
    }

    @Override
    public void onFirstCreate() {
    }

    /** Shows the number the activity holds (the "phone" extra or the other page's input). */
    @Override
    public void initLayout() {
        String num = ((LoginActivity) getActivity()).getTempNum();
        // etMobile is null until onCreateView runs, so this check covers a visibility call that
        // comes before the view exists.
        if (etMobile != null && !TextUtils.isEmpty(num)) {
            etMobile.setText(num);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity() is null while the fragment is detached, and initLayout casts it. Reading
        // the number again each time the page shows picks up what page 1 stored with setTempNum.
        if (isVisibleToUser && getActivity() != null) {
            initLayout();
        }
    }

    @Override
    public void onClick(View v) {
        LoginActivity activity = (LoginActivity) getActivity();
        String mobile = etMobile.getText().toString().trim();
        int id = v.getId();
        // This is tested before the empty-mobile check, so switching pages works with an empty
        // field. An empty number is stored too, but this page's initLayout ignores empty values.
        if (id == R.id.login_quick_to_account) {
            activity.setTempNum(mobile);
            activity.getViewpager().setCurrentItem(1);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(activity, R.string.login_input_mobile);
        } else if (id == R.id.login_quick_send) {
            sendCode(mobile);
        } else if (id == R.id.login_quick_submit) {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(activity, R.string.login_input_code);
            } else {
                activity.loginSMS(mobile, code, true);
            }
        }
    }

    private void sendCode(final String mobile) {
        // Started before the request so the button is disabled while the request is out; onErrorr
        // re-enables it through stop().
        mTimer.start();
        // verifyShape is null on the first send, empty after an error, and the typed image code on
        // a resend from the dialog.
        getParentActivity().http(Auth2Manager.getInstance().sendSmsValidCode(mobile, verifyShape, false, getActivity()),
                Object.class, new INewHttpResponse<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        // On success only the focus moves, and the countdown runs to its end
                        // before another send is possible.
                        etCode.requestFocus();
                    }

                    @Override
                    public boolean onErrorr(UWError error) {
                        mTimer.stop();
                        verifyShape = "";
                        if (error.getCode() == 6) {
                            final ImageVertifyDialog dialog = new ImageVertifyDialog(getActivity());
                            dialog.setOnConfirmListener(new ImageVertifyDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(String code) {
                                    // Stored before sendCode reads it. The retry uses the mobile
                                    // captured by the first call, not the field's current text.
                                    verifyShape = code;
                                    sendCode(mobile);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.show(getActivity(), error.getMessage());
                        }
                        return true;
                    }
                });
    }
}
