/*
 * Stand-in for com.tbruyelle.rxpermissions2 (RxPermissions 0.9.x; its AAR is not served by Maven Central).
 * requestEach really checks each permission (ContextCompat.checkSelfPermission), asks the system through the
 * Activity for the missing ones (ActivityCompat.requestPermissions), and emits each permission's state now,
 * on the calling thread. Unlike the library it does not wait for the user's answer: a permission granted in
 * the system dialog shows as granted on the next requestEach.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> states = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                missing.add(name);
            }
            states.add(new Permission(name, granted));
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.fromIterable(states);
    }
}
