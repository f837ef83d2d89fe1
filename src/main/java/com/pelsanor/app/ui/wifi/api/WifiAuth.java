/*
 * Holds the result of a login step (an integer state, a message and an optional form for the next
 * request) and moves it between Android components as a Parcelable. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so a field added to one must go in the
 * same place in the other.
 */
package com.pelsanor.app.ui.wifi.api;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiAuth implements Parcelable {
    private int state;
    private String message;
    private WifiAuthForm loginForm;

    public WifiAuthForm getLoginForm() {
        return loginForm;
    }

    public void setLoginForm(WifiAuthForm loginForm) {
        this.loginForm = loginForm;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WifiAuth() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.message);
        // writeParcelable also records the nested object's class, and a null form is written as
        // null and read back as null.
        dest.writeParcelable(this.loginForm, flags);
    }

    protected WifiAuth(Parcel in) {
        this.state = in.readInt();
        this.message = in.readString();
        // The class loader of WifiAuthForm lets the nested object's class be found when the parcel
        // is read in another component.
        this.loginForm = in.readParcelable(WifiAuthForm.class.getClassLoader());
    }

    public static final Parcelable.Creator<WifiAuth> CREATOR = new Parcelable.Creator<WifiAuth>() {
        @Override
        public WifiAuth createFromParcel(Parcel source) {
            return new WifiAuth(source);
        }

        @Override
        public WifiAuth[] newArray(int size) {
            return new WifiAuth[size];
        }
    };
}
