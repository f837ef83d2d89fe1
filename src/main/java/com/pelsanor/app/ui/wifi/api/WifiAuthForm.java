/*
 * Pairs a target URL string (action) with the WifiParams to submit there, parcelled so it can
 * travel inside a WifiAuth; WifiManager.wifiSSIDNext posts the params as form fields to this
 * action URL.
 */
package com.pelsanor.app.ui.wifi.api;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiAuthForm implements Parcelable {
    private String action;
    private WifiParams params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public WifiAuthForm() {
    }

    public WifiParams getParams() {
        return params;
    }

    public void setParams(WifiParams params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeParcelable(this.params, flags);
    }

    /**
     * Reads action and then params, mirroring writeToParcel; reading them in any other order would
     * misread the parcel.
     */
    protected WifiAuthForm(Parcel in) {
        this.action = in.readString();
        this.params = in.readParcelable(WifiParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<WifiAuthForm> CREATOR = new Parcelable.Creator<WifiAuthForm>() {
        @Override
        public WifiAuthForm createFromParcel(Parcel source) {
            return new WifiAuthForm(source);
        }

        @Override
        public WifiAuthForm[] newArray(int size) {
            return new WifiAuthForm[size];
        }
    };
}
