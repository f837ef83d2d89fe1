package cn.lanlarex.businessbase.http.cookie;

/**
 * Keys of the cookie values kept in SP file "CookieFile".
 */
public class UWCookieManager {
    public static final String COOKIE_USERNAME = "COOKIE_USERNAME";
}
