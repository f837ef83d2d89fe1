/*
 * A lazily created singleton that builds the membership-points GET request on the shared Retrofit
 * instance; the body comes back as a raw String, and nothing is sent until the Observable is
 * subscribed.
 */
package com.brarevio.loginpersonal;

import cn.lanlarex.urhttp.HttpRequestManager;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Membership points of the signed-in user (MembersonVo).
 */
public class MembersonReq {
    private static MembersonReq instance;

    public static synchronized MembersonReq getInstance() {
        if (instance == null) {
            instance = new MembersonReq();
        }
        return instance;
    }

    public Observable<String> getMembersonPoint() {
        // Creates a new Api proxy on each call.
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class).getMembersonPoint();
    }

    interface Api {
        @GET("member/points")
        Observable<String> getMembersonPoint();
    }
}
