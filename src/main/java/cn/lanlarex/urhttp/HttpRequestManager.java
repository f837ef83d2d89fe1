/*
 * Lazily creates one Retrofit instance with 30-second timeouts and HttpSettings' interceptors,
 * exposed through sRetrofit. The settings are read once in the constructor, so a later setBaseUrl
 * does not affect the built client.
 */
package cn.lanlarex.urhttp;

import java.util.concurrent.TimeUnit;

import cn.lanlarex.urhttp.interceptor.ToStringConverterFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared Retrofit client on HttpSettings' base URL and interceptors, built on first use.
 */
public class HttpRequestManager {
    private static HttpRequestManager instance;
    public Retrofit sRetrofit;

    private HttpRequestManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Interceptors run in list order: the token header first, then the test URL rewrite.
        for (Interceptor interceptor : HttpSettings.getInstance().interceptors()) {
            builder.addInterceptor(interceptor);
        }
        // Converter order matters: ToStringConverterFactory returns null for any type but String,
        // so String replies arrive as raw text and every other type falls through to Gson.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(HttpSettings.getInstance().getBaseUrl())
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    /**
     * Synchronized so concurrent first calls still create a single client.
     */
    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }
}
