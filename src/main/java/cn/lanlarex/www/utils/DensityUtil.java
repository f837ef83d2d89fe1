package cn.lanlarex.www.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 0 limited to the range between a and b, e.g. limitValue(1, f) is f capped at 1 for f >= 0.
     */
    public static float limitValue(float a, float b) {
        float min = Math.min(a, b);
        float max = Math.max(a, b);
        return Math.min(Math.max(0, min), max);
    }
}
