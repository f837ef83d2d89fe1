/*
 * Guides the user onto a Wi-Fi network whose SSID contains WX_Lanlarex and through its portal
 * login. Each resume reads the network type, clears WifiManager.rUrl and starts a connection test
 * whose "success" reply marks the network usable. initLayout then shows one of three states: go to
 * Wi-Fi settings, already connected, or authenticate. The button opens system Wi-Fi settings, or,
 * when rUrl is non-empty, sends the user's mobile number to the portal; the reply may lead to a
 * second form-submitting request. Outcomes open a success or error page through JBInterceptor, and
 * success also finishes the activity.
 */
package com.pelsanor.app.ui.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.urhttp.Http;
import cn.lanlarex.www.utils.DeviceUtils;
import cn.lanlarex.www.utils.ToastUtil;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsanor.app.R;
import com.pelsanor.app.LanlaRexApp;
import com.pelsanor.app.constant.HttpConstants;
import com.pelsanor.app.ui.wifi.api.WifiAuth;
import com.pelsanor.app.ui.wifi.api.WifiManager;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 认证界面
 */

public class WifiAuthActivity extends BaseActivity {
    /**
     * Also the starting value, so until the first onResume the screen treats the device as not on
     * Wi-Fi.
     */
    private static final int NETWORK_NONE = -1;
    public int connected = NETWORK_NONE;
    /**
     * Set true by a "success" connection test or by authentication success, and set false when the
     * connection test or the form request fails; initLayout only consults it when connected is 2.
     */
    private boolean netState = false;
    // The connection test is cancelled on pause, since each resume starts a new one; the portal
    // requests are cancelled when the activity is destroyed.
    private Subscription mConnectionTest;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();


    /**
     * Filled by findViewById in initLayout; Butter Knife binds only the button's click here.
     */
    ImageView mImageWifiAuth;
    TextView mTextWifiAuthDesc;
    Button mButtonWifiAuthLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifi_auth_fragment);
        ButterKnife.bind(this);
    }

    /**
     * Runs on every resume and after each success, so every branch sets the button visibility and
     * image again. The flow is settings prompt when not on the right network, success text with no
     * button when on Wi-Fi with netState true, and otherwise the authenticate button with a
     * highlighted hint.
     */
    @Override
    public void initLayout() {
        super.initLayout();
        mImageWifiAuth = (ImageView) findViewById(R.id.image_wifi_auth);
        mTextWifiAuthDesc = (TextView) findViewById(R.id.text_wifi_auth_desc);
        mButtonWifiAuthLink = (Button) findViewById(R.id.button_wifi_auth_link);

        String hihgLightText = getString(R.string.wifi_auth_lanlarex);
        if (isToSettingWifi()) {
            mImageWifiAuth.setBackgroundResource(R.drawable.wifi_link);

            String descText = getString(R.string.wifi_auth_link_please, hihgLightText);
            // The highlight covers the first occurrence of the name in the formatted text; for
            // example, a name of length 8 found at index 5 gives the range 5 to 13.
            CharSequence mSpanned = TextUtil.getHighLighText(descText, descText.indexOf(hihgLightText),
                    descText.indexOf(hihgLightText) + hihgLightText.length(),
                    getResources().getColor(R.color.wifi_auth));
            mTextWifiAuthDesc.setText(mSpanned);
            mButtonWifiAuthLink.setVisibility(View.VISIBLE);
            mButtonWifiAuthLink.setText(R.string.wifi_auth_go_setting);
        } else {
            // 2: wifi
            if (connected == 2 && netState) {
                mTextWifiAuthDesc.setText(R.string.wifi_auth_link_success);
                mButtonWifiAuthLink.setVisibility(View.GONE);
                mImageWifiAuth.setBackgroundResource(R.drawable.wifi_link_success);
            } else {
                mTextWifiAuthDesc.setText(R.string.wifi_auth_link_success);
                mButtonWifiAuthLink.setVisibility(View.VISIBLE);
                mButtonWifiAuthLink.setText(R.string.wifi_auth_go_auth);
                String descText = getString(R.string.wifi_auth_lanlarex2, hihgLightText);
                CharSequence mSpanned = TextUtil.getHighLighText(descText, descText.indexOf(hihgLightText),
                        descText.indexOf(hihgLightText) + hihgLightText.length(),
                        getResources().getColor(R.color.wifi_auth));
                mTextWifiAuthDesc.setText(mSpanned);
                mImageWifiAuth.setBackgroundResource(R.drawable.wifi_link_success);
            }
        }

    }

    /**
     * True when the user still has to join the right network: either not on Wi-Fi at all, or on
     * Wi-Fi whose SSID lacks the expected name.
     */
    private boolean isToSettingWifi() {
        if (connected != 2) {
            return true;
        } else {
            if (connected == 2 && !hasLanlarex()) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * 是否存在 lanlarex wifi
     */
    private boolean hasLanlarex() {
        // The match ignores case and allows other text around the name, so an SSID such as
        // "wx_lanlarex-3F" counts.
        if (DeviceUtils.getWifiSSID(this) != null &&
                DeviceUtils.getWifiSSID(this).toUpperCase().contains("WX_Lanlarex".toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The network type is read before the test and the layout so both see the current state;
        // the test refreshes the layout again only on a "success" reply.
        connected = getNetWorkState(this);
        getWifiConnect();
        setHeadTitleStr(R.string.wifi_auth_title);

        initLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null before the first connection test has started.
        if (mConnectionTest != null) {
            mConnectionTest.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.clear();
        super.onDestroy();
    }

    //判断当前网络是否可以连接
    private void getWifiConnect() {
        // Emptying rUrl first means onViewClicked sends the portal request only if rUrl becomes
        // non-empty again after this point.
        WifiManager.rUrl = "";
        getWifiConnect(WifiManager.getInstance().connectionTest());
    }

    /**
     * 获取当前网络类型：2 为wifi，1 为移动网络，-1 为无网络
     */
    public static int getNetWorkState(Context context) {
        // Any other connected type, such as ethernet, also yields NETWORK_NONE.
        int stateCode = NETWORK_NONE;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                stateCode = 2;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                stateCode = 1;
            }
        }
        return stateCode;
    }


    /**
     * 认证请求
     */
    private void getAuthPatch(Observable observable) {

        // The request runs on an IO thread and its result is handled on the main thread; adding it
        // to mSubscriptions means it is cancelled on destroy, not on pause.
        showLoadingDialog();
        mSubscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        //认证错误界面
                        JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this,
                                HttpConstant.urlWithBase(HttpConstants.WIFI_ERRORPAGE),
                                5);
                    }

                    @Override
                    public void onNext(String response) {
                        WifiAuth wifiAuth = null;
                        // The portal reply may be a JSON array or a single object; a reply
                        // starting with "[" is parsed as a list and only its first element is
                        // used.
                        if (response != null && response.startsWith("[")) {
                            Gson gson = new Gson();
                            // 解析集合
                            ArrayList<WifiAuth> wifiAuthList = gson.fromJson(response, new TypeToken<ArrayList<WifiAuth>>() {
                            }.getType());
                            if (wifiAuthList != null && !wifiAuthList.isEmpty()) {
                                wifiAuth = wifiAuthList.get(0);
                            }
                        } else {
                            wifiAuth = new Gson().fromJson(response, WifiAuth.class);
                        }

                        dismissLoadingDialog();
                        // State 1 submits the login form from the reply through wifiSSIDNext as a
                        // second request.
                        if (wifiAuth.getState() == 0) { //  认证成功
                            authSuccess();
                        } else if (wifiAuth.getState() == 1) {
                            wifiSSIDNext(WifiManager.getInstance().wifiSSIDNext(wifiAuth.getLoginForm()));
                        } else { //异常情况跳转到错误界面
                            ToastUtil.show(WifiAuthActivity.this, wifiAuth.getMessage());
                            JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this,
                                    HttpConstant.urlWithBase(HttpConstants.WIFI_ERRORPAGE), 5);
                        }

                    }

                }));


    }

    // 提交认证表单
    private void wifiSSIDNext(Observable observable) {
        showLoadingDialog();
        mSubscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        new Http(LanlaRexApp.getInstance().getApplication());
                        netState = false;
                        //认证错误界面
                        JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this,
                                HttpConstant.urlWithBase(HttpConstants.WIFI_ERRORPAGE), 5);
                    }

                    @Override
                    public void onNext(String response) {
                        dismissLoadingDialog();
                        // A reply that parses as a JSON object counts as failure: its data text is
                        // shown and the error page opened. A reply that is not a JSON object
                        // throws JSONException and is taken as success.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtil.show(WifiAuthActivity.this, jsonObject.optString("data"));
                            JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this,
                                    HttpConstant.urlWithBase(HttpConstants.WIFI_ERRORPAGE), 5);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            authSuccess();
                        }
                    }

                }));
    }

    /**
     * netState is set before the layout refresh so the success state shows; then the success page
     * opens and this screen closes.
     */
    private void authSuccess() {
        netState = true;
        initLayout();
        JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this,
                HttpConstant.urlWithBase(HttpConstants.WIFI_SUCCEEDPAGE), 5);
        finish();
    }

    /**
     * 不需要认证连接测试
     */
    private void getWifiConnect(Observable<String> observable) {
        showLoadingDialog();
        // Kept apart from mSubscriptions so onPause can cancel just this test.
        mConnectionTest = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        new Http(LanlaRexApp.getInstance().getApplication());
                        netState = false;
                    }

                    @Override
                    public void onNext(String response) {

                        dismissLoadingDialog();
                        // The body must be exactly the quoted JSON string "success"; any other
                        // reply leaves netState and the layout unchanged.
                        if (!TextUtils.isEmpty(response) && response.equals("\"success\"")) {
                            netState = true;
                            initLayout();

                        }


                    }

                });
    }

    @OnClick(R.id.button_wifi_auth_link)
    public void onViewClicked() {
        //去连接wifi
        if (isToSettingWifi()) {
            Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(wifiIntent);
        } else { //网络认证
            UserVo userVo = UserManager.getInstance().getUserVo(this);
            // With no portal address the click does nothing; the mobile number is sent as text
            // through String.valueOf.
            if (!TextUtils.isEmpty(WifiManager.rUrl)) {
                getAuthPatch(WifiManager.getInstance().wifiSSID(String.valueOf(userVo.getMobile()), WifiManager.rUrl));
            }
        }
    }


}
