/*
 * Lazily created singleton that asks the server for the newest app version with a GET on
 * "app/version" through HttpRequestManager's Retrofit.
 */
package com.pelsanor.app.manager;

import cn.lanlarex.urhttp.HttpRequestManager;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The newest app version on the server (VersionInfo).
 */
public class UpdateReq {
    private static UpdateReq instance;

    public static synchronized UpdateReq getInstance() {
        if (instance == null) {
            instance = new UpdateReq();
        }
        return instance;
    }

    public Observable<String> checkVersion() {
        // Nothing is sent until the caller subscribes.
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class).checkVersion();
    }

    interface Api {
        @GET("app/version")
        Observable<String> checkVersion();
    }
}
