package cn.lanlarex.businessbase.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.lanlarex.businessbase.base.ApplicationConfig;

/**
 * Cart cookies ("k=v; k2=v2" strings) kept in SharedPreferences "CartCookie": under "<name>" the
 * saved (logged-in) cookie, under "<name>_0" the copy kept from before login. At login the two
 * are merged and saved, and the "_0" copy is removed.
 */
public class CartCookieManager {
    private static final String FILE = "CartCookie";
    private static final String SUFFIX_0 = "_0";
    private static CartCookieManager instance;

    public static synchronized CartCookieManager getInstance() {
        if (instance == null) {
            instance = new CartCookieManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return ApplicationConfig.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getCratCookie0(String name) {
        return sp().getString(name + SUFFIX_0, "");
    }

    public String getCartCookie(String name) {
        return sp().getString(name, "");
    }

    public void saveCookie(String name, String cookie) {
        sp().edit().putString(name, cookie == null ? "" : cookie).apply();
    }

    public void removeCookie0(String name) {
        sp().edit().remove(name + SUFFIX_0).apply();
    }

    /**
     * Merges two "k=v; k2=v2" strings; a key in both takes the value of the second.
     */
    public String merge(String first, String second) {
        Map<String, String> values = new LinkedHashMap<>();
        put(values, first);
        put(values, second);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static void put(Map<String, String> values, String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        for (String part : cookie.split(";")) {
            int eq = part.indexOf('=');
            String key = (eq < 0 ? part : part.substring(0, eq)).trim();
            if (key.length() > 0) {
                values.put(key, eq < 0 ? "" : part.substring(eq + 1).trim());
            }
        }
    }
}
