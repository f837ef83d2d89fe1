package com.brarevio.sociality.feed.utils;

import android.app.Activity;

/**
 * Posts feeds for the home screen: init binds it to the screen, clear lets the screen go, cancel stops a
 * post under way. The app has no feed posting yet, so none of them has anything to do.
 */
public class FeedPoster {
    private static FeedPoster instance;

    public static synchronized FeedPoster getInstance() {
        if (instance == null) {
            instance = new FeedPoster();
        }
        return instance;
    }

    public void init(Activity activity) {
    }

    public void clear() {
    }

    public void cancel() {
    }
}
