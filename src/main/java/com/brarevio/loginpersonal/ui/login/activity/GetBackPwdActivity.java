/*
 * Runs the first step of password recovery. The user enters a phone number, asks for an SMS code
 * (or a voice code through VoiceTipDialog), types the code and taps next. getVertify starts
 * VertifyTimer on the SMS button and sends the request. On error it stops the timer, and for error
 * code 6 it asks for an image code, stores it in verifyShape and retries with it. A successful
 * next request opens GetBackPwdNextActivity with the "from" extra and the typed number, then
 * closes this screen.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.KeyBoardUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtil;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.utils.VoiceTipDialog;
import com.brarevio.loginpersonal.ui.login.widget.ImageVertifyDialog;
import com.brarevio.loginpersonal.ui.login.widget.VertifyTimer;

/**
 * 密码找回
 */
public class GetBackPwdActivity extends BaseActivity implements View.OnClickListener, VoiceTipDialog.ButtonClick {

    EditText etTelNum, etMsgNum;
    TextView mChooseCountryCode;
    private String smsCode, mobile;
    TextView tv_get_msg_num, tv_get_voice_num, tv_next;
    Button tel_clear, smsCode_clear;
    private VertifyTimer mTimer;
    private int mVertifyTime = 0;
    //图形验证码
    private String verifyShape;
    private VoiceTipDialog dialog;
    private ImageView iv_close;// 关闭
    private RelativeLayout msg_num_layout;
    /**
     * Both are overwritten in onCreate from intent extras, so either is null when its extra is
     * absent. from is only passed on to the next step; phone, when non-empty, prefills the number
     * field.
     */
    private String from = "", phone = "";
    /**
     * Tapping this view or msg_num_layout moves focus and the keyboard to the code field through
     * setETFocus.
     */
    private View et_focus;
    TextView pwd_back_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_back_pwd);


        initViews();

        // The extras must be read before initLayout, which uses phone to prefill the number field.
        from = getIntent().getStringExtra("from");
        phone = getIntent().getStringExtra("phone");

        initLayout();
        setListener();


        KeyBoardUtils.hideEnter(etTelNum);
        KeyBoardUtils.hideEnter(etMsgNum);


    }

    /**
     * This only shows the dialog. The voice request is sent from confirmClick once the user
     * confirms, and cancelClick does nothing.
     */
    private void voiceCode() {
        dialog = new VoiceTipDialog(GetBackPwdActivity.this);
        dialog.setButtonClick(GetBackPwdActivity.this);
        dialog.show();

    }


    /**
     * The two clear buttons get their listeners in initLayout, not here.
     */
    private void setListener() {

        mChooseCountryCode.setOnClickListener(this);
        tv_get_msg_num.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_get_voice_num.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        msg_num_layout.setOnClickListener(this);
        et_focus.setOnClickListener(this);

    }

    private void initViews() {
        tv_next = findViewById(R.id.tv_next);
        etTelNum = findViewById(R.id.et_tel_num);
        etMsgNum = findViewById(R.id.et_msg_num);

        tv_get_msg_num = findViewById(R.id.tv_get_msg_num);
        tel_clear = findViewById(R.id.tel_clear);
        smsCode_clear = findViewById(R.id.smsCode_clear);
        mChooseCountryCode = findViewById(R.id.choose_country_code);
        tv_get_voice_num = findViewById(R.id.tv_get_voice_num);
        iv_close = findViewById(R.id.iv_close);
        msg_num_layout = findViewById(R.id.msg_num_layout);
        et_focus = findViewById(R.id.et_focus);
        pwd_back_text = findViewById(R.id.pwd_back_text);

    }

    @Override
    public void initLayout() {
        super.initLayout();
        pwd_back_text.setText(getString(R.string.getBackPwd));
        KeyBoardUtils.bindEtAndClear(etMsgNum, smsCode_clear);

        tel_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTelNum.setText("");
            }
        });

        smsCode_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMsgNum.setText("");
            }
        });

        // The SMS button starts disabled. The watcher below enables it only while the number field
        // is non-empty, and also shows or hides the number clear button.
        tv_get_msg_num.setEnabled(false);
        etTelNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For null or "" input, flag is true: the clear button is hidden and the SMS
                // button disabled. Any character makes flag false and reverses both.
                boolean flag = (s == null || TextUtils.isEmpty(s.toString()));
                tel_clear.setVisibility(flag ? View.GONE : View.VISIBLE);
                tv_get_msg_num.setEnabled(!flag);

            }
        });

        // The timer drives tv_get_msg_num. getVertify starts it and resetVertify stops it.
        mTimer = new VertifyTimer(tv_get_msg_num);

        // This runs after the watcher is attached, so a prefilled number also shows the clear
        // button and enables the SMS button. The cursor goes to the end, e.g. index 11 for an
        // 11-digit number.
        if (!TextUtils.isEmpty(phone)) {
            etTelNum.setText(phone);
            etTelNum.setSelection(phone.length());
        }


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The country-code tap is checked on its own. For that id the else-if chain below then
        // matches nothing.
        if (i == R.id.choose_country_code) {
            onAreaClick();
        }
        if (i == R.id.iv_close) {
            finish();

        } else if (i == R.id.tv_get_msg_num) {
            mVertifyTime++;
            getVertify();
        } else if (i == R.id.tv_next) {
            // The field texts are sent untrimmed. Only a success response moves on, carrying
            // mobile and from to the new-password screen and finishing this one.
            mobile = etTelNum.getText().toString();
            smsCode = etMsgNum.getText().toString();
            http(Auth2Manager.getInstance().getBackPwdNext(
                    mobile,
                    smsCode,
                    this)
                    , Object.class, new INewHttpResponse<Object>() {
                        @Override
                        public void onResponse(Object respVo) {
                            Intent intent = new Intent(GetBackPwdActivity.this, GetBackPwdNextActivity.class);
                            intent.putExtra("from", from);
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                            finish();
                        }

                    });

        } else if (i == R.id.tv_get_voice_num) {
            voiceCode();

        } else if (i == R.id.iv_close) {
            finish();

        } else if (i == R.id.msg_num_layout) {
            setETFocus();

        } else if (i == R.id.et_focus) {
            setETFocus();
        }
    }


    /**
     * Shows the keyboard for the code field, whether or not it is already open. The window mode is
     * then set to always show the keyboard.
     */
    private void setETFocus() {
        etMsgNum.setFocusable(true);
        etMsgNum.setFocusableInTouchMode(true);
        etMsgNum.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etMsgNum, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * 手机验证码
     */
    private void getVertify() {
        // The countdown starts before any response arrives. An error response stops it again
        // through resetVertify.
        mTimer.start();
        String telNum = etTelNum.getText().toString().trim();
        // verifyShape is null until an image code is entered. It holds that code on the retry from
        // showVertifyDialog and is set to an empty string after any error.
        http(Auth2Manager.getInstance().sendSmsValidCode(telNum, verifyShape, true, this), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object respVo) {
                // On success, the code field takes focus with the keyboard raised, ready for the
                // SMS code.
                setETFocus();
            }

            @Override
            public boolean onErrorr(UWError error) {
                // The timer and any earlier image code are cleared first, so a later retry carries
                // only the newly entered code. Error code 6 then asks for a new image code; any
                // other error shows the server message as a toast.
                resetVertify();
                if (error.getCode() == 6) {
                    showVertifyDialog();
                } else {
                    ToastUtil.show(GetBackPwdActivity.this, error.getMessage());
                }
                return true;
            }
        });
    }

    private void resetVertify() {
        if (mTimer != null) {
            mTimer.stop();
        }
        verifyShape = "";
    }

    private void showVertifyDialog() {
        // Confirming stores the entered code in verifyShape and calls getVertify again, which
        // restarts the timer and resends with that code. The dialog is then dismissed.
        final ImageVertifyDialog dialog = new ImageVertifyDialog(GetBackPwdActivity.this);
        dialog.setOnConfirmListener(new ImageVertifyDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String code) {
                verifyShape = code;
                getVertify();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 544 is the request code that onActivityResult matches.
     */
    public void onAreaClick() {
        Intent intent = new Intent(this, ChooseCountryActivity.class);
        startActivityForResult(intent, 544);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code carrying extra upper bits, as
        // support-library fragments add, still matches 544.
        if ((requestCode & 0xffff) == 544) {
            if (resultCode == RESULT_OK) {
                // The returned data intent is not read. The chosen code is taken from the
                // USER_INFO preferences, defaulting to 86, and shown as e.g. "+86".
                String phoneCode = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
                mChooseCountryCode.setText(TextUtils.concat("+",phoneCode));
            }
        }
    }

    @Override
    public void confirmClick() {
        // The voice request uses the current untrimmed number text. Success shows the
        // code_from_voice toast; no timer is started for voice codes.
        mobile = etTelNum.getText().toString();
        http(Auth2Manager.getInstance().sendSmsVoCode(
                mobile,
                this)
                , Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object respVo) {
                ToastUtil.show(GetBackPwdActivity.this, R.string.code_from_voice);

            }
        });


    }

    /**
     * Cancelling the voice dialog needs no action here.
     */
    @Override
    public void cancelClick() {

    }
}
