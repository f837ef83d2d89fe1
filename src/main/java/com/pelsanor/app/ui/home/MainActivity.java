package com.pelsanor.app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.NoticeServer;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.opendoor.OpenDoorReq;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.update.ApkUpdater;
import cn.lanlarex.update.UpdateDialog;
import cn.lanlarex.update.Updater;
import cn.lanlarex.update.VersionInfo;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.chat.IMKitHelp;
import com.brarevio.chat.IMKitProvider;
import com.brarevio.chat.listener.ConversationOnReceiveUnreadCountChangedListener;
import com.brarevio.chat.listener.OnReceiveMessageListenerImp;
import com.brarevio.chat.receiver.NoticeBroadCastReceiver;
import com.brarevio.loginpersonal.ui.personal.PersonalFragment;
import com.brarevio.sociality.UserManager;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.pelsanor.app.R;
import com.pelsanor.app.LanlaRexApp;
import com.pelsanor.app.constant.HttpConstants;
import com.pelsanor.app.manager.UpdateReq;
import com.pelsanor.app.pay.PaySettings;
import com.pelsanor.app.pay.factory.CMPayPaymentFactory;
import com.pelsanor.app.social.FeedFragment;
import com.pelsanor.app.ui.opendoor.JBOpenDoorActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements Observer {
    int num;
    private BaseFragment mFieldFragment;
    private PersonalFragment mMeFragment;
    private BaseFragment mCurrentFragment;
    @Bind(R.id.fragment_content)
    FrameLayout mFragmentContent;
    @Bind(R.id.rl_home_bottom)
    RelativeLayout mRlHomeBottom;//底部布局
    @Bind(R.id.tv_home_square)
    TextView mTvHomeSquare;//广场
    @Bind(R.id.tv_home_cmsk)
    TextView mTvHomeCmsk;//场馆
    @Bind(R.id.tv_home_service)
    TextView mTvHomeService;//社交
    @Bind(R.id.tv_home_me)
    TextView mTvHomeMe;//我
    @Bind(R.id.fl_home_scan)
    LinearLayout mFlHomeScan;//扫一扫
    @Bind(R.id.feed_notice_no_read)
    public TextView feed_notice_no_read;
    private int page;
    private String url;
    private BaseFragment mSquareFragment;
    private BaseFragment mServerFragment;
    private Updater updater;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaySettings.getIntstance().setFactoryClass(CMPayPaymentFactory.class);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        FeedPoster.getInstance().init(this);

        url = getIntent().getStringExtra("scheme");
        if (!TextUtils.isEmpty(url)) {
            JBInterceptor.getInstance().nativeImp(this, url);
        }
        getOpenDoorList();
        addDeviceOpenLog();
        initFragments();
        if (getIntent().getIntExtra("toChild", 0) != 2) {
            mTvHomeSquare.performClick();
        } else {
            mTvHomeService.performClick();
        }
        //  获取更新版本
        checkVersion();

        NoticeBroadCastReceiver.onRequestConnAction = String.format(
                NoticeBroadCastReceiver.onRequestConnActionFormat,
                getPackageName());

        NoticeBroadCastReceiver.onRequestLoginAction = String.format(
                NoticeBroadCastReceiver.onRequestLoginActionFormat,
                getPackageName());
        // 初始化容云
        IMKitHelp.init(getApplicationContext());
        IMKitProvider.init(this);
        IMKitProvider.init(this).
                initUnreadMessage(new ConversationOnReceiveUnreadCountChangedListener(this));

        RongIM.setOnReceiveMessageListener(OnReceiveMessageListenerImp.getInstance(this));

        boolean isChecked = (boolean) SPUtils.get(MainActivity.this, "USER_INFO", "USER_INFO_PUSH_MESSAGE", true);
        LanlaRexApp.getInstance().notificationQuietHours(isChecked);
        NoticeServer.getInstance().addObserver(this);
    }


    private void unReadCount() {
        http(UserManager.getInstance().unReadCount(), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int noticeUnReadCount = jsonObject.optInt("noticeUnReadCount");

                    int unReadCount = (int) SPUtils.get(MainActivity.this, "USER_INFO",
                            "USER_INFO_PUSH_COUNT", 0);

                    noticeUnReadCount += unReadCount;
                    feed_notice_no_read.setVisibility(noticeUnReadCount > 0 ? View.VISIBLE : View.GONE);
                    feed_notice_no_read.setText(String.valueOf(noticeUnReadCount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onErrorr(UWError error) {
                return true;
            }
        });
    }

    private void initFragments() {

        mSquareFragment = getWebFragment(urlAddSourceApp(HttpConstant.UW_BASE_URL), getString(R.string.home_page));
        mServerFragment = new FeedFragment();
        mFieldFragment = getWebFragment(urlAddSourceApp(HttpConstant.urlWithBase(HttpConstants.UW_H5_FIELD_URL)), getString(R.string.home_cmsk));
        mMeFragment = new PersonalFragment();
    }

    @NonNull
    private WebBaseFragment getWebFragment(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isHome", true);
        WebBaseFragment fragment = new WebBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            page = intent.getIntExtra("page", 0);
            switchContent(page);
            if (page == 2) {
                ((FeedFragment) mServerFragment).switchFragment(1);
                ((FeedFragment) mServerFragment).setSelectPage(1);
            }
        }
    }

    private void switchContent(BaseFragment to) {
        if (to == null || mCurrentFragment == to) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null && mCurrentFragment.isAdded()) {
            transaction.hide(mCurrentFragment);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(R.id.fragment_content, to);
        }
        transaction.commit();
        mCurrentFragment = to;
    }

    public void switchContent(int page) {
        switch (page) {
            case 0:
                switchSquare();
                break;
            case 1:
                switchField();
                break;
            case 2:
                switchServer();
                break;
            case 3:
                switchMe();
                break;
        }
    }

    @OnClick({R.id.tv_home_square, R.id.tv_home_cmsk, R.id.tv_home_me, R.id.fl_home_scan, R.id.tv_home_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_home_scan://扫一扫
                checkLogin(new LoginResultListener() {
                    @Override
                    public void loginResultListener() {
                        scan();
                    }
                });
                break;
            case R.id.tv_home_me:
                switchMe();
                break;
            case R.id.tv_home_cmsk:
                switchField();
                break;
            case R.id.tv_home_square:
                switchSquare();
                break;
            case R.id.tv_home_service:
                checkLogin(new LoginResultListener() {
                    @Override
                    public void loginResultListener() {
                        switchServer();
                    }
                });
                break;
        }
    }


    private void switchServer() {
        mTvHomeSquare.setSelected(false);
        mTvHomeMe.setSelected(false);
        mTvHomeCmsk.setSelected(false);
        mTvHomeService.setSelected(true);
        switchContent(mServerFragment);
    }

    private void switchField() {
        mTvHomeService.setSelected(false);
        mTvHomeSquare.setSelected(false);
        mTvHomeMe.setSelected(false);
        mTvHomeCmsk.setSelected(true);
        switchContent(mFieldFragment);
    }

    private void switchMe() {
        mTvHomeService.setSelected(false);
        mTvHomeSquare.setSelected(false);
        mTvHomeMe.setSelected(true);
        mTvHomeCmsk.setSelected(false);
        switchContent(mMeFragment);
    }

    private void switchSquare() {
        mTvHomeService.setSelected(false);
        mTvHomeSquare.setSelected(true);
        mTvHomeMe.setSelected(false);
        mTvHomeCmsk.setSelected(false);
        switchContent(mSquareFragment);
    }

    private void scan() {
        startActivity(new Intent(MainActivity.this, JBOpenDoorActivity.class));

    }

    private void checkVersion() {
        http(UpdateReq.getInstance().checkVersion(), VersionInfo.class, new INewHttpResponse<VersionInfo>() {

            @Override
            public void onResponse(VersionInfo versionInfo) {
                updater = new Updater(MainActivity.this).withChannel(LanlaRexApp.getInstance().getChannel());
                updater.checkVersion(versionInfo);
                updater.setSchema("pelsanor_");
            }

            @Override
            public boolean onErrorr(UWError error) {
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (updater != null) {
            updater.isShowState();
        }
        unReadCount();
    }

    private void getOpenDoorList() {
        String phone = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_MOBILE", "");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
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

    private void addDeviceOpenLog() {
        ArrayList<OpenDoorLogVo> logVos = OpenDoorUtils.getSp().getOpenDoorLogVo();
        if (logVos == null || logVos.isEmpty()) return;
        http(OpenDoorReq.getInstance().addDeviceOpenLog(logVos), Object.class, false, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object object) {
                OpenDoorUtils.getSp().removeOpenDoorLog();
            }

            @Override
            public boolean onErrorr(UWError error) {
                return true;
            }
        });
    }


    @Override
    public void update(Observable o, Object arg) {
        ((WebBaseFragment) mSquareFragment).getWebView().reload();
        if (o instanceof NoticeServer) {
            unReadCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeServer.getInstance().deleteObserver(this);
        FeedPoster.getInstance().clear();
        FeedPoster.getInstance().cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (UpdateDialog.REQUEST_INSTALL == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updater.getDialog().installApkFile();
            } else {
                updater.getDialog().getApkUpdater().openUnknownAppSource();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ApkUpdater.REQUEST_UNKNOWN_SOURCE ==
                requestCode && resultCode == Activity.RESULT_OK) {
            ApkUpdater apkUpdater = updater.getDialog().getApkUpdater();
            apkUpdater.installApkImmediatily(apkUpdater.getApkPath());
        }
    }
}
