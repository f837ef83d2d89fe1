package com.pelsanor.app.ui.wifi.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of WifiManager's client: when a request is redirected (the connection test
 * on a Wi-Fi that still wants portal authentication), the redirect's address is kept in
 * WifiManager.rUrl for the authentication request.
 */
public class WifiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String location = response.header("Location");
        if (response.isRedirect() && location != null) {
            HttpUrl target = response.request().url().resolve(location);
            if (target != null) {
                WifiManager.rUrl = target.toString();
            }
        }
        return response;
    }
}
