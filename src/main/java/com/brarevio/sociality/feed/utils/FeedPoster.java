package com.brarevio.sociality.feed.utils;

import android.app.Activity;

/**
 * Posts feeds for the home screen: init binds it to the screen, clear lets the screen go, cancel stops a
 * post under way. The app has no feed posting yet, so nothing is ever under way.
 */
public class FeedPoster {
    private static FeedPoster instance;
    private Activity mActivity;

    public static synchronized FeedPoster getInstance() {
        if (instance == null) {
            instance = new FeedPoster();
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void clear() {
        mActivity = null;
    }

    public void cancel() {
    }
}
