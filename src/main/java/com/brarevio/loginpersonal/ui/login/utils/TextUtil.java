package com.brarevio.loginpersonal.ui.login.utils;

import android.text.TextUtils;

/**
 * Text helpers of the login/personal area.
 */
public class TextUtil {

    /**
     * The share image of a web page: the first non-empty image URL the page listed, or null.
     */
    public static String getImageFromWeb(String[] images) {
        if (images == null) {
            return null;
        }
        for (String image : images) {
            if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(image.trim())) {
                return image.trim();
            }
        }
        return null;
    }
}
