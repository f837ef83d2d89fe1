/*
 * Process-wide Observable that broadcasts login status codes to registered observers. status marks
 * the object changed before notifying, since java.util.Observable skips notifyObservers otherwise.
 */
package com.pelsanor.app.utils;

import java.util.Observable;

public class LoginServer extends Observable {
    private static volatile LoginServer singleton;
    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
    public static final int INVALID = 3;

    public static LoginServer getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // other threads, and the lock is taken only while the field is still null.
        if (singleton == null) {
            synchronized (LoginServer.class) {
                if (singleton == null) {
                    singleton = new LoginServer();
                }
            }
        }
        return singleton;
    }

    private LoginServer() {
    }

    public void status(int status) {
        setChanged();
        notifyObservers(status);
    }
}
