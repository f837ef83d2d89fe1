/*
 * Keeps one WebView and reuses it across view recreations. The "url" and "isHome" arguments are
 * read in onFirstCreate, which needs mWebView, so onCreateView must already have run.
 * onFirstCreate registers this fragment and mJsHandler with the parent activity, then loads the
 * page. Links the page opens and string messages it posts both go to JBInterceptor.interceptUri
 * with the current activity. Page titles go back to the host only when it is a WebBaseActivity.
 */
package cn.lanlarex.businessbase.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanlarex.businessbase.base.BaseFragment;

import com.lanlarex.jbInterceptor.JBInterceptor;

/**
 * A WebView showing the page of argument "url". Links the page opens and messages it posts
 * through the worker's JS interface go through JBInterceptor (routes, own pages, other sites).
 * "isHome" marks a tab of the home screen: there the back key is left to the activity.
 */
public class WebBaseFragment extends BaseFragment {
    private WebView mWebView;
    private boolean isHome;

    /**
     * Receives the messages posted through the JS interface registered in onFirstCreate. Only
     * String payloads are routed, and nothing is done once the fragment is detached and
     * getActivity() is null.
     */
    private final Handler mJsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof String && getActivity() != null) {
                JBInterceptor.getInstance().interceptUri(getActivity(), (String) msg.obj);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView outlives its view, so the loaded page and its back history survive a
        // recreated view. A view can have only one parent, so a reused WebView is first removed
        // from its old one.
        if (mWebView == null) {
            mWebView = new WebView(getActivity());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // True means JBInterceptor took the link and the WebView will not load it.
                    // False, which is also returned when detached, lets the WebView load it
                    // itself.
                    return getActivity() != null && JBInterceptor.getInstance().interceptUri(getActivity(), url);
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Other hosts, such as the home screen, ignore page titles.
                    if (getActivity() instanceof WebBaseActivity) {
                        ((WebBaseActivity) getActivity()).onWebTitle(title);
                    }
                }
            });
        } else if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        return mWebView;
    }

    @Override
    public void onFirstCreate() {
        Bundle args = getArguments();
        // A missing "isHome" reads as false. The arguments must be set before the fragment is
        // attached, as WebBaseActivity does.
        isHome = args.getBoolean("isHome");
        getParentActivity().addJsInterface(this, mJsHandler);
        mWebView.loadUrl(args.getString("url"));
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key. On home tabs, or at the start of the history,
        // false leaves the key to the activity.
        if (!isHome && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Drops queued JS messages so none is routed after the fragment is destroyed.
        mJsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
