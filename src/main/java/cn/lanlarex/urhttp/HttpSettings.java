/*
 * Holds a base URL override as a singleton and builds the application interceptors. getBaseUrl
 * falls back to HttpConstant.UW_BASE_URL while no override is set. interceptors returns a new list
 * on each call. The first interceptor adds the saved login token as a "token" header. The second
 * sends requests for the fixed connection test URL to the address in a system property, keeping
 * their query.
 */
package cn.lanlarex.urhttp;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.www.utils.SPUtils;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Settings shared by the app's HTTP clients: base URL, SSL factory and the application
 * interceptors (the login token header; the Wi-Fi connection test URL setting).
 */
public class HttpSettings {
    /** The fixed connection test URL of WifiApi; System property WIFI_TEST_URL_PROPERTY points it elsewhere. */
    public static final String WIFI_TEST_URL = "http://c.ndkey.com/amcloud/rest/connection/test";
    /**
     * Key read by System.getProperty; when it is unset or empty, test URL requests pass unchanged.
     */
    public static final String WIFI_TEST_URL_PROPERTY = "pelsanor.wifi_test_url";
    private static HttpSettings instance;
    private String baseUrl;

    public static synchronized HttpSettings getInstance() {
        if (instance == null) {
            instance = new HttpSettings();
        }
        return instance;
    }

    public String getBaseUrl() {
        // Null means unset, so setBaseUrl(null) restores the default.
        return baseUrl != null ? baseUrl : HttpConstant.UW_BASE_URL;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    public List<Interceptor> interceptors() {
        List<Interceptor> list = new ArrayList<>();
        list.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The context and token are read on every request, so a token saved after the
                // client was built still applies; with no context or an empty token, the request
                // goes unchanged.
                Context context = ApplicationConfig.getInstance().getContext();
                String token = context == null ? null
                        : (String) SPUtils.get(context, "USER_INFO", "USER_INFO_TOKEN", "");
                if (!TextUtils.isEmpty(token)) {
                    // header replaces any token header the request already carries.
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            }
        });
        list.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String target = System.getProperty(WIFI_TEST_URL_PROPERTY);
                HttpUrl url = request.url();
                // The query is dropped before comparing, so the match holds whatever parameters
                // the request carries.
                if (!TextUtils.isEmpty(target) && WIFI_TEST_URL.equals(url.newBuilder().query(null).build().toString())) {
                    // The target's own query is replaced by the request's encoded query; for
                    // example, the test URL with "?a=1" is sent to the target with "?a=1".
                    HttpUrl moved = HttpUrl.get(target).newBuilder().encodedQuery(url.encodedQuery()).build();
                    request = request.newBuilder().url(moved).build();
                }
                return chain.proceed(request);
            }
        });
        return list;
    }
}
