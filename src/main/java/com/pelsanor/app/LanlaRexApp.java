package com.pelsanor.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.base.DefaultWorker;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.urhttp.HttpSettings;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.pay.PaySettings;
import com.pelsanor.app.pay.factory.CMPayPaymentFactory;
import com.pelsanor.app.receiver.XiaoMiMessageReceiver;
import com.pelsanor.app.ui.JBCustomInterceptor;
import com.pelsanor.app.utils.RefreshLayoutFactoryImp;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * The program's start: sets up the router, the activities' worker, the HTTP settings, the payment
 * factory, the lists' refresh header and the handler that receives the push register result, then
 * registers with the push service.
 */
public class LanlaRexApp extends Application {
    private static final String SCHEMA = "pelsanor_";
    private static final String JUMP_BEAN_PACKAGE = "com.pelsanor.app.jumpBeans";
    /** Release channel of this build (MainActivity hands it to Updater, whose offer does not use it). */
    private static final String CHANNEL = "official";
    private static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private static LanlaRexApp instance;
    private static Handler handler;

    public static LanlaRexApp getInstance() {
        return instance;
    }

    /** Receives what=0x806 with the push register id (XiaoMiMessageReceiver.onReceiveRegisterResult). */
    public static Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApplicationConfig.getInstance().init(this);
        JBInterceptor.getInstance().init(SCHEMA, JUMP_BEAN_PACKAGE, new JBCustomInterceptor());
        ActivityConfig.getInstance().setWorkerClass(DefaultWorker.class);
        HttpSettings.getInstance().setBaseUrl(HttpConstant.UW_BASE_URL);
        PaySettings.getIntstance().setFactoryClass(CMPayPaymentFactory.class);
        MaterialRefreshLayout.setRefreshLayoutFactory(new RefreshLayoutFactoryImp());
        handler = new XiaoMiMessageReceiver.XiaoMiHandler(this);
        MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
    }

    public Context getApplication() {
        return this;
    }

    public String getChannel() {
        return CHANNEL;
    }

    /** Whether push notifications may show: all day when on, at no hour when off. */
    public void notificationQuietHours(boolean notify) {
        MiPushClient.setAcceptTime(this, 0, 0, notify ? 23 : 0, notify ? 59 : 0, null);
    }
}
