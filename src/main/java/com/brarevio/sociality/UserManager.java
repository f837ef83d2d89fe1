/*
 * Lazily creates one shared instance that sends the unread-notice GET through the shared Retrofit.
 * The reply arrives as a raw String, so parsing it is the caller's job.
 */
package com.brarevio.sociality;

import cn.lanlarex.urhttp.HttpRequestManager;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Social requests of the signed-in user.
 */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /** Unread notices: data {"noticeUnReadCount": n}. */
    public Observable<String> unReadCount() {
        // A new Api proxy is made on each call, and the request is sent only once the returned
        // Observable is subscribed.
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class).unReadCount();
    }

    interface Api {
        @GET("notice/unReadCount")
        Observable<String> unReadCount();
    }
}
