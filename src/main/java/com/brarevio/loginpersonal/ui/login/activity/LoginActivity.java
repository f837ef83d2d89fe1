/*
 * Hosts the login screen as a ViewPager of two fragments, phone quick login first and account
 * login second, and performs the login requests. login (password) and loginSMS (SMS code) share
 * one success path. It stores the returned user data in USER_INFO preferences, merges cart
 * cookies, binds SNS when push is on, then fetches the user profile. Whether or not that fetch
 * succeeds, loginSuccess caches door permissions, broadcasts a connect request, and then either
 * opens PerfectInfoActivity or follows the redirect extra and returns RESULT_OK.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.cookie.CartCookieManager;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import com.pelsanor.app.utils.LoginServer;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.opendoor.OpenDoorReq;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.DensityUtil;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.StatusBarLightMode;
import cn.lanlarex.www.utils.ToastUtil;

import com.brarevio.chat.receiver.NoticeBroadCastReceiver;
import com.brarevio.loginpersonal.MembersonReq;
import com.brarevio.loginpersonal.MembersonVo;
import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.fragment.LoginAccountFragment;
import com.brarevio.loginpersonal.ui.login.fragment.LoginPhoneQuickFragment;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewpager;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private LoginPhoneQuickFragment loginPhoneQuickFragment;
    /**
     * Starts as the "phone" extra and can be read or replaced through getTempNum and setTempNum.
     */
    private String tempNum;
    private LoginAccountFragment loginAccountFragment;
    /**
     * Read from the "redirect" extra. When non-empty, toOkFinish hands it to JBInterceptor before
     * finishing.
     */
    private String redirect;

    private RelativeLayout rl;
    /**
     * addLayoutListener moves this view up or down as the keyboard shows or hides.
     */
    private RelativeLayout target_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // The views must be looked up before initFragment sets the adapter on viewpager.
        initViewIds();
        initLayout();
        initFragment();
        StatusBarLightMode.StatusBarLightMode(this);
    }


    public String getTempNum() {
        return tempNum;
    }

    public void setTempNum(String tempNum) {
        this.tempNum = tempNum;
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    /**
     * This override only reads the extras and does not call the base initLayout.
     */
    @Override
    public void initLayout() {
        redirect = getIntent().getStringExtra("redirect");
        tempNum = getIntent().getStringExtra("phone");
    }

    private void initViewIds() {

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        rl = (RelativeLayout) findViewById(R.id.rl);
        target_rl = (RelativeLayout) findViewById(R.id.target_rl);

    }

    private void initFragment() {
        loginPhoneQuickFragment = new LoginPhoneQuickFragment();
        loginAccountFragment = new LoginAccountFragment();

        fragments.add(loginPhoneQuickFragment);
        fragments.add(loginAccountFragment);

        // Both fragments are created once and kept in fragments, so the adapter always returns the
        // same instances: position 0 is phone quick login, position 1 is account login.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * simpleLogin picks the exit after login. true follows any redirect and returns RESULT_OK;
     * false opens the profile-completion page. Only onResponse is overridden here.
     */
    public void login(final String mobile, String password, final boolean simpleLogin) {
        http(Auth2Manager.getInstance().login(mobile, password, this), LoginRespVo.class,
                new INewHttpResponse<LoginRespVo>() {
                    @Override
                    public void onResponse(LoginRespVo respVo) {
                        LoginServer.getInstance().status(LoginServer.LOGIN);
                        // These USER_INFO values must be written before ucenter leads to
                        // loginSuccess, because getOpenDoorList reads USER_INFO_MOBILE back from
                        // preferences.
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", respVo.getUserId());
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", respVo.getComplete());
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", respVo.getToken());
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", mobile);

                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);

                        // The "0" cart cookie is merged with the current cart cookie and saved as
                        // cart. The "0" cartSelect value is saved under both cartSelect and
                        // cartHttp, and then both "0" entries are removed.
                        String cartCookie0 = CartCookieManager.getInstance().getCratCookie0("cart");
                        String cartCookie = CartCookieManager.getInstance().getCartCookie("cart");
                        String cartCookie1 = CartCookieManager.getInstance().getCratCookie0("cartSelect");


                        String mergeCookie = CartCookieManager.getInstance().merge(cartCookie0, cartCookie);

                        CartCookieManager.getInstance().saveCookie("cart", mergeCookie);
                        CartCookieManager.getInstance().saveCookie("cartSelect", cartCookie1);
                        CartCookieManager.getInstance().saveCookie("cartHttp", cartCookie1);

                        CartCookieManager.getInstance().removeCookie0("cart");
                        CartCookieManager.getInstance().removeCookie0("cartSelect");


                        //绑定SNS
                        boolean isPush = (boolean) SPUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                        // Push defaults to true when the preference was never set, so SNS binding
                        // runs unless it has been turned off.
                        if (isPush) {
                            UserManager.getInstance().SNSBinding(LoginActivity.this);
                        }

                        ucenter(simpleLogin);

                    }
                });

    }

    /**
     * Same success steps as login, but authenticating with an SMS code. The two onResponse bodies
     * are duplicated, so a change to one must be copied to the other.
     */
    public void loginSMS(final String mobile, String smsCode, final boolean simpleLogin) {
        http(Auth2Manager.getInstance().smsFormlogin(mobile, smsCode, this), LoginRespVo.class,
                new INewHttpResponse<LoginRespVo>() {
                    @Override
                    public void onResponse(LoginRespVo respVo) {
                        LoginServer.getInstance().status(LoginServer.LOGIN);
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", respVo.getUserId());
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", respVo.getComplete());
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", respVo.getToken());
                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", mobile);

                        SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);
                        String cartCookie0 = CartCookieManager.getInstance().getCratCookie0("cart");
                        String cartCookie = CartCookieManager.getInstance().getCartCookie("cart");
                        String cartCookie1 = CartCookieManager.getInstance().getCratCookie0("cartSelect");

                        String mergeCookie = CartCookieManager.getInstance().merge(cartCookie0, cartCookie);

                        CartCookieManager.getInstance().saveCookie("cart", mergeCookie);
                        CartCookieManager.getInstance().saveCookie("cartSelect", cartCookie1);
                        CartCookieManager.getInstance().saveCookie("cartHttp", cartCookie1);

                        CartCookieManager.getInstance().removeCookie0("cart");
                        CartCookieManager.getInstance().removeCookie0("cartSelect");

                        //绑定SNS
                        boolean isPush = (boolean) SPUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                        if (isPush) {
                            UserManager.getInstance().SNSBinding(LoginActivity.this);
                        }
                        ucenter(simpleLogin);
                    }
                });

    }


    /**
     * Login completes either way. A successful profile is saved and then member points are
     * requested; a profile error still calls loginSuccess.
     */
    private void ucenter(final boolean simpleLogin) {
        //用户信息
        http(UserManager.getInstance().ucenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo respVo) {
                UserVo.save(LoginActivity.this, respVo);
                getMembersonPoint();
                loginSuccess(simpleLogin);

            }

            @Override
            public boolean onErrorr(UWError error) {
                loginSuccess(simpleLogin);
                return true;
            }
        });

    }

    /**
     * The points result is saved if it arrives, and errors are ignored. loginSuccess does not wait
     * for it, so this activity may already be finishing when the response comes back.
     */
    private void getMembersonPoint() {
        http(MembersonReq.getInstance().getMembersonPoint(), MembersonVo.class, new INewHttpResponse<MembersonVo>() {
            @Override
            public void onResponse(MembersonVo respVo) {
                MembersonVo.save(LoginActivity.this, respVo);
            }

            @Override
            public boolean onErrorr(UWError error) {
                return true;
            }
        });
    }


    /**
     * Fires the door-list request and the connect broadcast without waiting for either, then
     * leaves the screen by one of two routes.
     */
    private void loginSuccess(final boolean simpleLogin) {
        //准备好门禁数据

        getOpenDoorList();
        ToastUtil.show(this, R.string.login_success);
        doRong();
        if (!simpleLogin) {
            toUserInfo();
        } else {
            toOkFinish();
        }

    }

    /**
     * 将门禁列表添加到缓存中
     */
    private void getOpenDoorList() {
        String phone = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_MOBILE", "");
        // Uses the mobile that the login response stored just before. A result replaces the cached
        // BluetoothVo through OpenDoorUtils, and errors are ignored.
        http(OpenDoorReq.getInstance().getOfflinePermissions(phone, 0, Integer.MAX_VALUE), BluetoothVo.class, false, new INewHttpResponse<BluetoothVo>() {
            @Override
            public void onResponse(BluetoothVo bluetoothVo) {
                OpenDoorUtils.getSp().setBluetoothVo(bluetoothVo);
            }

            @Override
            public boolean onErrorr(UWError error) {
                return true;
            }
        });
    }

    /**
     * 登录成功，结束当前页面
     */
    private void toOkFinish() {
        // The redirect is dispatched before setResult and finish. An empty or null redirect skips
        // it, and only RESULT_OK is returned.
        if (!TextUtils.isEmpty(redirect)) {
            JBInterceptor.getInstance().interceptUri(this, redirect);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 跳转到完善信息页面
     */
    private void toUserInfo() {
        Intent i = new Intent(this, PerfectInfoActivity.class);
        // This screen finishes right after starting the profile page, so it does not stay in the
        // back stack.
        i.putExtra("isBack", true);
        startActivity(i);
        finish();
    }


    private void doRong() {

        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app. The action is the connect-request
        // action defined by NoticeBroadCastReceiver.
        intent.setPackage(getPackageName());
        intent.setAction(NoticeBroadCastReceiver.onRequestConnAction);
        sendBroadcast(intent);
    }


    public void addLayoutListener(final View main, final RelativeLayout target) {
        // The listener runs on every global layout pass of main, so the margin is recomputed
        // whenever the visible frame changes.
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int navigationHeight = ScreenUtils.getNavigationBarHeight(LoginActivity.this);

                Rect rect = new Rect();

                main.getWindowVisibleDisplayFrame(rect);

                // This gap is the part of the root view hidden below the visible window frame. A
                // gap larger than the navigation bar is treated as an open keyboard. Example: root
                // 2000 px, visible bottom 1100, nav bar 120 gives 900 > 120, so the -165 dp margin
                // applies; once the keyboard closes the gap falls to about 120 and the margin
                // returns to 0.
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;

                if (mainInvisibleHeight > navigationHeight) {

                    // Each branch builds fresh LayoutParams and applies them to the target_rl
                    // field, so any rules target_rl had before are replaced.
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    relativeParams.topMargin = DensityUtil.dip2px(LoginActivity.this, -165);

                    target_rl.setLayoutParams(relativeParams);

                } else {

                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    relativeParams.topMargin = DensityUtil.dip2px(LoginActivity.this, 0);

                    target_rl.setLayoutParams(relativeParams);
                }
            }

        });
    }

}
