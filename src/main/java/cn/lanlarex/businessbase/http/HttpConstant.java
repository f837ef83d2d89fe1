package cn.lanlarex.businessbase.http;

/**
 * The server's base URL and the web paths joined to it. UW_BASE_URL is a setting (System property
 * "pelsanor.base_url") and always ends with "/".
 */
public class HttpConstant {
    public static String UW_BASE_URL = withSlash(System.getProperty("pelsanor.base_url", "https://www.pelsanor.com/"));
    public static String UW_FEEDBACK_URL = "views/feedback/feedback.html";
    public static String UW_MEMBER_VIP = "views/member/vip.html";

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Joins a path (with or without a leading "/") to UW_BASE_URL.
     */
    public static String urlWithBase(String path) {
        if (path == null) {
            return UW_BASE_URL;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return UW_BASE_URL + path;
    }
}
