package cn.lanlarex.businessbase.http;

import java.util.HashMap;
import java.util.Map;

/**
 * The query parameters every plain request carries: the app's source and the request time.
 */
public class HttpParamsBuilder {

    public static Map<String, String> defaultParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp", "android");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
