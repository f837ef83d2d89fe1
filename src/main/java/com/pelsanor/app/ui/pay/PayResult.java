/*
 * Parses only resultStatus from the raw string. It splits on ';', and for each part starting with
 * resultStatus it strips the "key={" prefix and the last closing brace. Null or empty input leaves
 * the status null, and so does a part without that shape. If several parts match, the last one
 * wins.
 */
package com.pelsanor.app.ui.pay;

import android.text.TextUtils;

/**
 * The Alipay SDK's raw answer "resultStatus={9000};memo={...};result={...}": its resultStatus
 * ("9000" paid, "8000" being confirmed, anything else not paid).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            }
        }
    }

    private static String value(String content, String key) {
        String prefix = key + "={";
        // Example: for "resultStatus={9000}" the prefix "resultStatus={" has 14 characters and the
        // last brace is at index 18, so the result is substring(14, 18) = "9000".
        int end = content.lastIndexOf("}");
        // A part with no closing brace gives end = -1 and returns null. "resultStatus={}" gives
        // end 14 and an empty status.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
