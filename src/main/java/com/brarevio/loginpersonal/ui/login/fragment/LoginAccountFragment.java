/*
 * The password login page in LoginActivity's pager. The typed mobile number is shared with the
 * other page through the activity's temp number: it is read into the field when this page is
 * created or becomes visible, and written back when the user switches to page 0. Submit checks
 * that both fields are non-empty and passes them to the activity's login; the forget link opens
 * password recovery with the number.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.KeyBoardUtils;
import cn.lanlarex.www.utils.ToastUtil;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.activity.GetBackPwdActivity;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;

/**
 * Page 1 of LoginActivity: mobile + password through LoginActivity.login, and the link to
 * password recovery (GetBackPwdActivity with the typed number as "phone").
 */
public class LoginAccountFragment extends BaseFragment implements View.OnClickListener {
    private EditText etMobile, etPassword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_login_account);
        etMobile = (EditText) view.findViewById(R.id.login_account_mobile);
        etPassword = (EditText) view.findViewById(R.id.login_account_password);
        view.findViewById(R.id.login_account_submit).setOnClickListener(this);
        view.findViewById(R.id.login_account_forget).setOnClickListener(this);
        view.findViewById(R.id.login_account_to_quick).setOnClickListener(this);
        KeyBoardUtils.hideEnter(etMobile);
        KeyBoardUtils.hideEnter(etPassword);
        // Also called from setUserVisibleHint, which can arrive before the views exist; there the
        // null check skips it, so this call fills the field once the view is built.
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
        // An empty temp number leaves whatever the user typed in place.
        if (etMobile != null && !TextUtils.isEmpty(num)) {
            etMobile.setText(num);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive while the fragment is detached; the check avoids calling getTempNum
        // on a null activity.
        if (isVisibleToUser && getActivity() != null) {
            initLayout();
        }
    }

    @Override
    public void onClick(View v) {
        LoginActivity activity = (LoginActivity) getActivity();
        // Read on every click, so the page switch and the forget link also carry what was typed.
        String mobile = etMobile.getText().toString().trim();
        int id = v.getId();
        if (id == R.id.login_account_to_quick) {
            // Stores the number before switching, so page 0 can show it when it becomes visible.
            activity.setTempNum(mobile);
            activity.getViewpager().setCurrentItem(0);
        } else if (id == R.id.login_account_forget) {
            Intent intent = new Intent(activity, GetBackPwdActivity.class);
            intent.putExtra("from", "login");
            intent.putExtra("phone", mobile);
            startActivity(intent);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(activity, R.string.login_input_mobile);
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            // The password is checked and passed untrimmed, unlike the mobile number.
            ToastUtil.show(activity, R.string.login_input_password);
        } else {
            activity.login(mobile, etPassword.getText().toString(), true);
        }
    }
}
