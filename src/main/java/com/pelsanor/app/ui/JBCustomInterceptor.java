/*
 * Hooks for JBInterceptor that route app links. customInterceptor runs first and claims a URI by
 * returning true: the UW_BASE_URL index page is redirected to the native "homePage" route, and any
 * URI raised while the context is a MemberCenterActivity is swallowed. Other URIs go to the
 * superclass. afterInterceptor hands URIs to selectBrowse, which opens them in WebActivity or
 * BrowseActivity.
 */
package com.pelsanor.app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.pelsanor.app.ui.home.MemberCenterActivity;
import com.lanlarex.jbInterceptor.JBAbstractCustomInterceptor;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class JBCustomInterceptor extends JBAbstractCustomInterceptor {
    @Override
    public boolean customInterceptor(Context mContext, String targetUri, boolean showAction) {
        if (httpToApp(mContext, targetUri, false)) {
            return true;
        }
        if (targetUri.startsWith(HttpConstant.UW_BASE_URL + "views/index.jsp")) {
            // The home route is the interceptor's own schema followed by "homePage", opened
            // natively instead of loading the index page.
            JBInterceptor.getInstance().nativeImp(mContext, TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage").toString());
            return true;
        }

        if (mContext instanceof MemberCenterActivity) {
            return true;
        }

        return super.customInterceptor(mContext, targetUri, showAction);
    }

    @Override
    public boolean afterInterceptor(Context mContext, String targetUri, boolean showAction) {
        return selectBrowse(mContext, targetUri);
    }

    private boolean httpToApp(Context mContext, String targetUri, boolean showAction) {
        if (targetUri.contains("/product/getProduct")) {

            return false;
        }
        return false;
    }

    private boolean selectBrowse(Context mContext, String targetUri) {

        // Returning false leaves the URI unhandled when it is raised from inside BrowseActivity,
        // so no new browser screen is stacked.
        if (mContext instanceof BrowseActivity) {
            return false;
        }
        Log.d(ContentValues.TAG, "selectBrowse: "+targetUri);
        boolean appSchema = targetUri.startsWith(JBInterceptor.getInstance().getSchema());
        if (!targetUri.startsWith("http://") && !targetUri.startsWith("https://")) {
            targetUri = "http://" + targetUri;
        }

        // URIs on the app's own base URL or carrying the app schema open in WebActivity; all
        // others open in BrowseActivity.
        if (targetUri.startsWith(HttpConstant.UW_BASE_URL) || appSchema || mContext instanceof BrowseActivity) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", targetUri);
            mContext.startActivity(intent);

            // navigationType=replace also closes the calling screen, which is cast to Activity for
            // this.
            if (targetUri.contains("navigationType=replace")) {
                ((Activity) mContext).finish();
            }
        } else {
            Intent intent = new Intent(mContext, BrowseActivity.class);
            intent.putExtra("url", targetUri);
            mContext.startActivity(intent);
        }
        // Both branches report the URI as handled.
        return true;

    }

}
