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
import com.pelsanor.app.receiver.XiaoMiMessageReceiver;
import com.pelsanor.app.ui.JBCustomInterceptor;
import com.pelsanor.app.utils.RefreshLayoutFactoryImp;

/**
 * The program's start: sets up the router, the activities' worker, the HTTP settings, the lists'
 * refresh header and the handler that receives the push register result.
 */
public class LanlaRexApp extends Application {
    private static final String SCHEMA = "pelsanor_";
    private static final String JUMP_BEAN_PACKAGE = "com.pelsanor.app.jumpBeans";
    /** Release channel of this build (MainActivity hands it to Updater, whose offer does not use it). */
    private static final String CHANNEL = "official";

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
        MaterialRefreshLayout.setRefreshLayoutFactory(new RefreshLayoutFactoryImp());
        handler = new XiaoMiMessageReceiver.XiaoMiHandler(this);
    }

    public Context getApplication() {
        return this;
    }

    public String getChannel() {
        return CHANNEL;
    }

    /**
     * Whether push notifications may show. The push stand-in has no client to set accept hours on,
     * and the switch itself stays in SP "USER_INFO"/"USER_INFO_PUSH_MESSAGE", so nothing is done.
     */
    public void notificationQuietHours(boolean notify) {
    }
}
