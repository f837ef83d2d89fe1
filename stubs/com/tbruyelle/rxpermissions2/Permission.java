/*
 * Stand-in for com.tbruyelle.rxpermissions2 (RxPermissions 0.9.x; its AAR is not served by Maven Central).
 * Permission: one permission's name and whether it is granted.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
