/*
 * Holds one mutable static flag, shared process-wide, false until assigned.
 */
package com.pelsanor.app.constant;

public class AppConstants {
    public static boolean isLoginActivity = false;

}
