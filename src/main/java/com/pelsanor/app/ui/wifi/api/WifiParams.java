/*
 * Carries the fields of a login form as five strings: a command, a handler id, a login name, a
 * password and an account. WifiManager turns an instance into form fields through Gson, so each
 * field name here becomes the posted field name and null fields are left out. Parcelling writes
 * and reads the five strings in one fixed order, so both sides must change together.
 */
package com.pelsanor.app.ui.wifi.api;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiParams implements Parcelable {
    private String cmd;
    private String handlerId;
    private String loginName;
    private String password;
    private String account;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        dest.writeString(this.handlerId);
        dest.writeString(this.loginName);
        dest.writeString(this.password);
        dest.writeString(this.account);
    }

    public WifiParams() {
    }

    /**
     * Reads in the same order that writeToParcel writes; readString gives back null for any field
     * that was null when written.
     */
    protected WifiParams(Parcel in) {
        this.cmd = in.readString();
        this.handlerId = in.readString();
        this.loginName = in.readString();
        this.password = in.readString();
        this.account = in.readString();
    }

    public static final Parcelable.Creator<WifiParams> CREATOR = new Parcelable.Creator<WifiParams>() {
        @Override
        public WifiParams createFromParcel(Parcel source) {
            return new WifiParams(source);
        }

        @Override
        public WifiParams[] newArray(int size) {
            return new WifiParams[size];
        }
    };
}
