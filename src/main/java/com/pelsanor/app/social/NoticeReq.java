/*
 * Exposes the two notice endpoints as Retrofit observables over HttpRequestManager's shared
 * client. FeedFragment and NoticeHolder pass the returned observable to an activity's http method
 * along with the expected type.
 */
package com.pelsanor.app.social;

import cn.lanlarex.urhttp.HttpRequestManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The logged-in user's notices on the server: the list, and marking one read.
 */
public class NoticeReq {
    private static NoticeReq instance;

    public static synchronized NoticeReq getInstance() {
        if (instance == null) {
            instance = new NoticeReq();
        }
        return instance;
    }

    /**
     * Creates a new Retrofit proxy on each call instead of keeping one.
     */
    private Api api() {
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class);
    }

    public Observable<String> list() {
        return api().list();
    }

    public Observable<String> read(String id) {
        return api().read(id);
    }

    public interface Api {
        @GET("notice/list")
        Observable<String> list();

        @FormUrlEncoded
        @POST("notice/read")
        Observable<String> read(@Field("id") String id);
    }
}
