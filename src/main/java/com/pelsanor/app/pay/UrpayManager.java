/*
 * Lazily created singleton that exposes one Retrofit POST endpoint as an RxJava Observable.
 * Callers pass a string map, which is sent as URL-encoded form fields to the cmpay path.
 */
package com.pelsanor.app.pay;

import android.content.Context;

import cn.lanlarex.urhttp.HttpRequestManager;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class UrpayManager {
    private Context context;


    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile UrpayManager instance = null;

    public static UrpayManager getInstance(){
        if (instance == null) {
            synchronized (UrpayManager.class){
                if (instance == null) {
                    instance = new UrpayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built during construction from the shared Retrofit held by HttpRequestManager, so sRetrofit
     * must already be set when getInstance first runs.
     */
    private Api api = HttpRequestManager.getInstance().sRetrofit.create(Api.class);

    private UrpayManager() {
    }

    /**
     * Returns the raw Observable of the String response, and nothing is sent until it is
     * subscribed.
     */
    public Observable postErrorMessage(Map<String , String> params){
        return api.postErrorMessage(params);
    }

    public interface Api{
        @FormUrlEncoded
        @POST("/exce/cmpay/pay")
        Observable<String> postErrorMessage(@FieldMap Map<String,String> map);
    }



}
