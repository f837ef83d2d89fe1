/*
 * Builds one shared Retrofit client over a customised OkHttp client and turns app-level calls into
 * WifiApi requests. The constructor takes the base URL, SSL socket factory and interceptors from
 * HttpSettings, so those settings must be ready before the first getInstance call. wifiSSID
 * fetches the first page with the user name appended, and wifiSSIDNext flattens a form's params to
 * string fields through Gson and JSON and posts them to the form's action URL.
 */
package com.pelsanor.app.ui.wifi.api;

import android.net.Uri;
import android.support.annotation.NonNull;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.HttpSettings;
import cn.lanlarex.urhttp.interceptor.ToStringConverterFactory;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class WifiManager {
    private String TAG = "HomeManager";
    public static WifiManager instance;
    private final Retrofit sRetrofit;
    private WifiApi mWifiApi;
    public static String rUrl = "";

    private WifiManager() {
        // Retrofit uses the first converter that accepts a type, so with the String converter
        // ahead of Gson, String responses come back as plain text instead of being parsed by Gson.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(HttpSettings.getInstance().getBaseUrl())
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpsClient())
                .build();
        mWifiApi = sRetrofit.create(WifiApi.class);
    }

    /**
     * The first call creates the instance and later calls reuse it, so the client settings are
     * captured only once.
     */
    public static WifiManager getInstance() {
        if (instance == null) {
            instance = new WifiManager();
        }
        return instance;
    }

    public Observable wifiSSID(String userName, String url) {
        // The name is joined with '&', so url is expected to already carry a query part;
        // Uri.encode escapes the name, e.g. "a b" becomes "a%20b".
        return mWifiApi.wifiSSID(url + "&appUserName=" + Uri.encode(userName));
    }

    public Observable wifiSSIDNext(WifiAuthForm auth) {
        Gson gson = new Gson();
        // Going through JSON gives one string entry per field that Gson writes; Gson omits null
        // fields by default, so unset WifiParams fields are not posted.
        Map<String, String> mapForJson = getMapForJson(gson.toJson(auth.getParams()));
        return mWifiApi.wifiSSIDNext(auth.getAction(), mapForJson);
    }

    /**
     * 字符串转成map
     *
     * @param jsonStr
     * @return
     */
    public static Map<String, String> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            // Any parse failure, including text that is not a JSON object, is printed and the
            // method returns null rather than an empty map.
            jsonObject = new JSONObject(jsonStr);

            Iterator<String> keyIter = jsonObject.keys();
            String key;
            String value;
            Map<String, String> valueMap = new HashMap<String, String>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                // optString gives the text form of every value, e.g. the number 5 becomes "5".
                value = jsonObject.optString(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public Observable connectionTest() {
        // The default parameters become the query string of the fixed test URL.
        final Map<String, String> map = HttpParamsBuilder.defaultParams();
        return mWifiApi.connectionTest(map);
    }

    @NonNull
    public OkHttpClient getOkHttpsClient() {
        // Interceptors from HttpSettings are added as application interceptors first, then
        // WifiInterceptor as a network interceptor, which runs for each network request, including
        // every redirect hop.
        return createBuilderByInterceptors()
                .addNetworkInterceptor(new WifiInterceptor())
                .sslSocketFactory(HttpSettings.getInstance().getSslSocketFactory())
                .connectTimeout(60l, TimeUnit.SECONDS)
                .readTimeout(60l, TimeUnit.SECONDS)
                .writeTimeout(60l, TimeUnit.SECONDS)
                .build();
    }

    private OkHttpClient.Builder createBuilderByInterceptors() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        List<Interceptor> interceptors = HttpSettings.getInstance().interceptors();
        // A null or empty list leaves the builder with no application interceptors.
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder;
    }
}
