/*
 * Retrofit endpoints for the Wi-Fi login flow, each emitting the response body as a String; the
 * first two take their whole URL at call time instead of resolving a path against the base URL.
 */
package com.pelsanor.app.ui.wifi.api;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface WifiApi {
    @GET
    Observable<String> wifiSSID(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<String> wifiSSIDNext(@Url String url, @FieldMap Map<String, String> wifiParams);

    @GET("http://c.ndkey.com/amcloud/rest/connection/test")
    Observable<String> connectionTest(@QueryMap Map<String, String> params);
}
