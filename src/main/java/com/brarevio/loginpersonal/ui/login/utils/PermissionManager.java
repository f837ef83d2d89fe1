/*
 * Checks Android runtime permissions for an activity and reports the outcome through a callback
 * held on a lazily created singleton. Both apply methods first store their callback on that
 * instance. On Android 6.0 (M) and later they then either ask the system for the missing
 * permissions with request code 0, or invoke the callback at once when every permission is already
 * held; below M they invoke it at once. The system's answer to a request arrives in the activity,
 * and the stored callback can be read back through getPermissionResult. getInstance must run
 * before either apply method, since both write through the static instance.
 */
package com.brarevio.loginpersonal.ui.login.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionManager {

    private PermissionResult permissionResult;

    public PermissionResult getPermissionResult() {
        return permissionResult;
    }

    public void setPermissionResult(PermissionResult permissionResult) {
        this.permissionResult = permissionResult;
    }

    public interface PermissionResult {
        void permissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    private static PermissionManager instance;
    /**
     * Passed to callbacks when no request is needed. On M and later it is replaced by a fresh
     * array whose zero entries all equal PERMISSION_GRANTED.
     */
    public static int[] grantResults = {PackageManager.PERMISSION_GRANTED};

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null)
                    instance = new PermissionManager();
            }
        }
        return instance;
    }
    
    public void applyPermission(Activity activity, String[] permissions, PermissionResult permissionResult) {

        instance.permissionResult = permissionResult;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int granNum = 0;
            int code = PackageManager.PERMISSION_DENIED;
            for (int i = 0; i < permissions.length; i++) {
                code = checkPermission(permissions, activity, i);
                if (code == PackageManager.PERMISSION_GRANTED) {
                    granNum++;
                }
            }
            // Every entry is 0, which is PERMISSION_GRANTED, so the immediate callback reports
            // each permission granted. With an empty array, granNum and length are both 0 and the
            // callback runs.
            grantResults = new int[permissions.length];
            if (granNum != permissions.length)
                ActivityCompat.requestPermissions(activity, permissions, 0);
            else
                permissionResult.permissionResult(0, permissions, grantResults);
        } else {
            // Below M, permissions are granted at install time, so the callback gets the static
            // array as it stands, whose length may come from an earlier call.
            permissionResult.permissionResult(0, permissions, grantResults);
        }

    }

    private static int checkPermission(String[] permissions, Activity activity, int i) {
        return ContextCompat.checkSelfPermission(activity, permissions[i]);
    }


    public static void applyPermissionResult(Activity activity, String[] permissions, final PermissionResultAftre aftre) {

        PermissionResult permissionResultAftre = new PermissionResult() {
            @Override
            public void permissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                // Runs aftre only when every result is PERMISSION_GRANTED; an empty grantResults
                // counts as all granted.
                boolean hasPermission = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED)
                        hasPermission = false;
                }

                if (hasPermission && aftre != null)
                    aftre.aftre();
            }
        };
        instance.permissionResult = permissionResultAftre;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops at the first permission not held, and code then decides whether to request.
            // With no permissions the loop never runs, code stays PERMISSION_DENIED and a request
            // is still made.
            int code = PackageManager.PERMISSION_DENIED;
            for (int i = 0; i < permissions.length; i++) {
                code = checkPermission(permissions, activity, i);
                if (code != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            grantResults = new int[permissions.length];
            if (code != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(activity, permissions, 0);
            else
                permissionResultAftre.permissionResult(0, permissions, grantResults);
        } else {
            permissionResultAftre.permissionResult(0, permissions, grantResults);
        }

    }

    public interface PermissionResultAftre {
        void aftre();
    }
}
