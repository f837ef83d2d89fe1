package cn.lanlarex.businessbase.utils;

import java.util.Observable;

/**
 * Tells observers (the home screen) that notices changed, e.g. when a push message arrives.
 */
public class NoticeServer extends Observable {
    private static volatile NoticeServer singleton;

    public static NoticeServer getInstance() {
        if (singleton == null) {
            synchronized (NoticeServer.class) {
                if (singleton == null) {
                    singleton = new NoticeServer();
                }
            }
        }
        return singleton;
    }

    private NoticeServer() {
    }

    public void status(int status) {
        setChanged();
        notifyObservers(status);
    }
}
