package cn.lanlarex.businessbase.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextUtil {

    /**
     * 13800000001 → 138****0001; anything that is not 11 characters is returned unchanged.
     */
    public static String getPswMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * The text with [start, end) in the given colour; the plain text when the range is outside it.
     */
    public static CharSequence getHighLighText(String text, int start, int end, int color) {
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
