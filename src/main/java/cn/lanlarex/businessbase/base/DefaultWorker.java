/*
 * Each BaseActivity gets its own instance, which holds that activity and a progress dialog built
 * on first use. Login-gated work goes through checkLogin(listener) or checkError: when login is
 * needed, the listener is parked in the activity's loginResultListener field before
 * toLoginActivity is called. onActivityResult hands it back only for request 519. onDestroy
 * dismisses and drops the dialog so it never outlives its window.
 */
package cn.lanlarex.businessbase.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.utils.LoginServer;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.urhttp.bean.UWError;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtil;

/**
 * The app's worker for every BaseActivity: login state from SP "USER_INFO", the login screen through
 * the "login" route (request 519) with the listener deferred until it returns RESULT_OK, logout,
 * the loading dialog and error handling.
 */
public class DefaultWorker implements ActivityConfig.Worker {
    public static final int REQUEST_LOGIN = 519;
    public static final String USER_INFO = "USER_INFO";
    public static final String JS_INTERFACE_NAME = "android";
    private final BaseActivity activity;
    private ProgressDialog loadingDialog;

    public DefaultWorker(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void toLoginActivity() {
        // The route is the interceptor's schema followed by "login", passed to nativeImp together
        // with the activity.
        JBInterceptor.getInstance().nativeImp(activity, JBInterceptor.getInstance().getSchema() + "login");
    }

    @Override
    public void logout() {
        // Clears every key of the USER_INFO preferences in one apply, then reports LOGOUT to
        // LoginServer's observers.
        activity.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().clear().apply();
        LoginServer.getInstance().status(LoginServer.LOGOUT);
    }

    @Override
    public boolean checkLogin() {
        // Reads the login flag from USER_INFO with false as the default.
        return (Boolean) SPUtils.get(activity, USER_INFO, "USER_INFO_ISLOGIN", false);
    }

    @Override
    public void checkLogin(LoginResultListener listener) {
        // Already logged in: the listener runs at once and nothing is opened.
        if (checkLogin()) {
            if (listener != null) {
                listener.loginResultListener();
            }
            return;
        }
        // Only one listener is parked, so a second call before the login screen returns replaces
        // the first.
        activity.loginResultListener = listener;
        toLoginActivity();
    }

    @Override
    public void showLoadingDialog() {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the call
        // does nothing then.
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage(activity.getString(R.string.core_loading));
            // Touching outside does not close it; the back key still can, since the dialog stays
            // cancelable.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        // The field is cleared before the result check, so a cancelled login cannot leave a
        // listener that would fire after some later login.
        LoginResultListener listener = activity.loginResultListener;
        activity.loginResultListener = null;
        if (resultCode == Activity.RESULT_OK && listener != null) {
            listener.loginResultListener();
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        // Dropping the dialog makes the next showLoadingDialog build a fresh one.
        loadingDialog = null;
    }

    /**
     * 401 (no or unknown token) opens the login screen, running the listener after a login;
     * any other error shows the server's message.
     */
    @Override
    public void checkError(UWError error, LoginResultListener listener) {
        if (error == null) {
            return;
        }
        if (error.getCode() == 401) {
            activity.loginResultListener = listener;
            toLoginActivity();
        } else {
            ToastUtil.show(activity, error.getMessage());
        }
    }

    @Override
    public String urlAddSourceApp(String url) {
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "sourceApp=android";
    }

    /**
     * Lets the page post a text message to the handler: window.android.postMessage("...").
     * JavaScript is already on: WebBaseFragment enables it when it creates the WebView.
     */
    @Override
    public void addJsInterface(WebBaseFragment fragment, final Handler handler) {
        WebView webView = fragment.getWebView();
        // Without a WebView or a handler nothing is registered.
        if (webView == null || handler == null) {
            return;
        }
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String message) {
                // JavaScript interface methods run on a WebView background thread, so the text
                // goes out as a message (what 0, obj the text) that the handler processes on its
                // own thread.
                handler.obtainMessage(0, message).sendToTarget();
            }
        }, JS_INTERFACE_NAME);
    }
}
