package cn.lanlarex.urhttp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import cn.lanlarex.urhttp.bean.UWError;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs a request whose reply is the server envelope {"code", "message", "data"} and hands the
 * decoded data (code 0) or the error to a callback on the main thread.
 */
public class Http {
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private static final Gson GSON = new Gson();

    public interface HttpCallback<T> {
        void onPreLoad();

        /**
         * Runs first on every outcome; false stops the reply there.
         */
        boolean onPreExcute();

        void onResponse(T response);

        void onError(UWError error);
    }

    /** The context is not needed; callers pass their activity or the application. */
    public Http(Context context) {
    }

    public <T> Subscription httpWithBack(Observable<String> observable, final Type type, final HttpCallback<T> callback) {
        callback.onPreLoad();
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!callback.onPreExcute()) {
                            return;
                        }
                        callback.onError(networkError(e));
                    }

                    @Override
                    public void onNext(String body) {
                        if (!callback.onPreExcute()) {
                            return;
                        }
                        T data = null;
                        UWError error = null;
                        try {
                            JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
                            int code = envelope.get("code").getAsInt();
                            if (code != 0) {
                                JsonElement message = envelope.get("message");
                                error = new UWError(code, message == null || message.isJsonNull() ? "" : message.getAsString());
                            } else {
                                data = decode(envelope.get("data"), type);
                            }
                        } catch (RuntimeException e) {
                            error = networkError(e);
                        }
                        // the callbacks run outside the try, so a failing callback is not reported as a parse error
                        if (error != null) {
                            callback.onError(error);
                        } else {
                            callback.onResponse(data);
                        }
                    }
                });
        mSubscriptions.add(subscription);
        return subscription;
    }

    /** A transport or parse failure. */
    private static UWError networkError(Throwable e) {
        return new UWError(UWError.NETWORK, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> T decode(JsonElement data, Type type) {
        if (type == String.class) {
            if (data == null || data.isJsonNull()) {
                return (T) "";
            }
            if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
                return (T) data.getAsString();
            }
            return (T) data.toString();
        }
        return GSON.fromJson(data, type);
    }

    /**
     * Unsubscribes every request started here; the instance stays usable.
     */
    public void cancelHttp() {
        mSubscriptions.clear();
    }
}
