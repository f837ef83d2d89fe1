package com.brarevio.loginpersonal.ui.login.hminterface;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.HttpRequestManager;
import cn.lanlarex.www.utils.SPUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's requests (profile, user data, push binding) and the user data stored on
 * the device.
 */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private Api api() {
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class);
    }

    /** Profile of the signed-in user (UserVo). */
    public Observable<String> ucenter() {
        return api().ucenter();
    }

    /** Counters of the signed-in user (UserData). */
    public Observable<String> userData() {
        return api().userData();
    }

    /**
     * Binds the stored push token to the signed-in user on the server; does nothing without a
     * token or sign-in. The reply is not needed.
     */
    public void SNSBinding(Context context) {
        String pushToken = (String) SPUtils.get(context, "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", "");
        boolean isLogin = (Boolean) SPUtils.get(context, "USER_INFO", "USER_INFO_ISLOGIN", false);
        if (TextUtils.isEmpty(pushToken) || !isLogin) {
            return;
        }
        api().snsBinding(pushToken).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
            }
        });
    }

    /** Forgets the signed-in user: sign-in state, token, ids and the stored profile. */
    public void clearAll(Context context) {
        context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .remove("USER_INFO_UID")
                .remove("USER_INFO_TOKEN")
                .remove("USER_INFO_MOBILE")
                .remove("USER_INFO_COMPLETE")
                .remove("USER_INFO_VO")
                .remove("USER_INFO_MEMBERSON")
                .putBoolean("USER_INFO_ISLOGIN", false)
                .apply();
    }

    public UserVo getUserVo(Context context) {
        return UserVo.get(context);
    }

    interface Api {
        @GET("user/ucenter")
        Observable<String> ucenter();

        @GET("user/userData")
        Observable<String> userData();

        @FormUrlEncoded
        @POST("user/snsBinding")
        Observable<String> snsBinding(@Field("pushToken") String pushToken);
    }
}
