package com.lanlarex.jbInterceptor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.lanlarex.jbInterceptor.beans.JumpVo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * URI router. "<schema><name>?a=b" runs the route bean "<bean package>.JumpTo<name>" (a new one
 * per call); any other URI (web addresses) goes to the custom interceptor.
 */
public class JBInterceptor {
    /** interceptUri type of the webPage route: it only asks for a native page, so afterInterceptor is skipped. */
    private static final int TYPE_NATIVE_ONLY = 7;
    /** interceptUri type the other callers pass. */
    private static final int TYPE_DEFAULT = 5;

    private static JBInterceptor instance;

    private String schema = "";
    private String beanPackage = "";
    private JBAbstractCustomInterceptor customInterceptor;

    public static synchronized JBInterceptor getInstance() {
        if (instance == null) {
            instance = new JBInterceptor();
        }
        return instance;
    }

    public void init(String schema, String beanPackage, JBAbstractCustomInterceptor customInterceptor) {
        this.schema = schema;
        this.beanPackage = beanPackage;
        this.customInterceptor = customInterceptor;
    }

    public String getSchema() {
        return schema;
    }

    public boolean nativeImp(Context context, String uri) {
        return nativeImp(context, uri, null, false);
    }

    public boolean nativeImp(Context context, String uri, Intent extras) {
        return nativeImp(context, uri, extras, false);
    }

    public boolean nativeImpWithSchema(Context context, String pathWithQuery, Intent extras) {
        return nativeImp(context, schema + pathWithQuery, extras, false);
    }

    /**
     * Runs the route bean named by a schema URI. False when the URI is not a schema URI or no bean
     * has that name.
     */
    private boolean nativeImp(Context context, String uri, Intent extras, boolean isNewFlag) {
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(schema) || !uri.startsWith(schema)) {
            return false;
        }
        String name = uri.substring(schema.length());
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        if (!name.matches("\\w+")) {
            return false;
        }
        JumpVo vo;
        try {
            vo = (JumpVo) Class.forName(beanPackage + ".JumpTo" + name).newInstance();
        } catch (Exception e) {
            return false;
        }
        vo.setExtras(extras);
        return vo.startActiviy(context, uri, isNewFlag);
    }

    public boolean interceptUri(Context context, String uri) {
        return interceptUri(context, uri, TYPE_DEFAULT, false);
    }

    public boolean interceptUri(Context context, String uri, int type) {
        return interceptUri(context, uri, type, false);
    }

    /**
     * A schema URI with a route bean runs it (isPush adds NEW_TASK|CLEAR_TOP); anything else goes to
     * the custom interceptor (isPush starts its activities with NEW_TASK), then (except for type 7)
     * to its afterInterceptor.
     */
    public boolean interceptUri(Context context, String uri, int type, boolean isPush) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        if (nativeImp(context, uri, null, isPush)) {
            return true;
        }
        if (customInterceptor == null) {
            return false;
        }
        if (isPush) {
            // A push hands over the receiver's context: the pages it opens start in a new task.
            context = new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            };
        }
        if (customInterceptor.customInterceptor(context, uri, isPush)) {
            return true;
        }
        return type != TYPE_NATIVE_ONLY && customInterceptor.afterInterceptor(context, uri, isPush);
    }

    /** The query of the URL (after the first '?') as decoded key/value pairs; empty when there is none. */
    public HashMap<String, String> getUrlParameter(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (url == null || url.indexOf('?') < 0) {
            return map;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int e = pair.indexOf('=');
            String key = e < 0 ? pair : pair.substring(0, e);
            String value = e < 0 ? "" : pair.substring(e + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    /** As getUrlParameter(url), with each key from[i] renamed to to[i]. */
    public HashMap<String, String> getUrlParameter(String url, String[] from, String[] to) {
        HashMap<String, String> map = getUrlParameter(url);
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (map.containsKey(from[i])) {
                map.put(to[i], map.remove(from[i]));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
