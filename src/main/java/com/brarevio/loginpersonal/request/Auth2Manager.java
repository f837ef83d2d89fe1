package com.brarevio.loginpersonal.request;

import android.content.Context;

import cn.lanlarex.urhttp.HttpRequestManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Sign-in, SMS code and password recovery requests. Each reply is the server envelope; nothing is
 * sent until the Observable is subscribed.
 */
public class Auth2Manager {
    private static Auth2Manager instance;

    public static synchronized Auth2Manager getInstance() {
        if (instance == null) {
            instance = new Auth2Manager();
        }
        return instance;
    }

    private Api api() {
        return HttpRequestManager.getInstance().sRetrofit.create(Api.class);
    }

    public Observable<String> login(String mobile, String pwd, Context context) {
        return api().login(mobile, pwd);
    }

    public Observable<String> smsFormlogin(String mobile, String smsCode, Context context) {
        return api().smsLogin(mobile, smsCode);
    }

    /**
     * Sends an SMS code. imageCode may be null or empty (not sent); mustExist asks the server to
     * refuse numbers without an account (password recovery).
     */
    public Observable<String> sendSmsValidCode(String tel, String imageCode, boolean mustExist, Context context) {
        return api().sendSms(tel, imageCode == null || imageCode.isEmpty() ? null : imageCode, mustExist ? "1" : "0");
    }

    public Observable<String> sendSmsVoCode(String mobile, Context context) {
        return api().sendVoiceCode(mobile);
    }

    /** Checks the SMS code of a password recovery; on success the server accepts getBackPwdSet. */
    public Observable<String> getBackPwdNext(String mobile, String smsCode, Context context) {
        return api().getBackPwdNext(mobile, smsCode);
    }

    public Observable<String> getBackPwdSet(String mobile, String pwd, Context context) {
        return api().getBackPwdSet(mobile, pwd);
    }

    interface Api {
        @FormUrlEncoded
        @POST("auth/login")
        Observable<String> login(@Field("mobile") String mobile, @Field("password") String password);

        @FormUrlEncoded
        @POST("auth/smsLogin")
        Observable<String> smsLogin(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

        @FormUrlEncoded
        @POST("auth/sendSms")
        Observable<String> sendSms(@Field("mobile") String mobile, @Field("imageCode") String imageCode,
                                   @Field("checkExist") String checkExist);

        @FormUrlEncoded
        @POST("auth/sendVoiceCode")
        Observable<String> sendVoiceCode(@Field("mobile") String mobile);

        @FormUrlEncoded
        @POST("auth/getBackPwdNext")
        Observable<String> getBackPwdNext(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

        @FormUrlEncoded
        @POST("auth/getBackPwdSet")
        Observable<String> getBackPwdSet(@Field("mobile") String mobile, @Field("password") String password);
    }
}
