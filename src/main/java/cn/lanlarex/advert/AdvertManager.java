package cn.lanlarex.advert;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.lanlarex.www.utils.SPUtils;

/**
 * Start-screen flow: the guide on the first run, otherwise the main screen once the splash delay is
 * over.
 */
public class AdvertManager {
    /** How long the start screen stays, counting the time the caller already spent. */
    public static final long DELAY = 1500;
    private static final String SP_FILE = "ADVERT";
    private static final String SP_GUIDE_SHOWN = "GUIDE_SHOWN";

    private static AdvertManager instance;
    private boolean guideEveryStart;
    private Intent guideIntent;

    public static synchronized AdvertManager getInstance() {
        if (instance == null) {
            instance = new AdvertManager();
        }
        return instance;
    }

    /** guideEveryStart true shows the guide on every start, not only the first. */
    public void initGuide(boolean guideEveryStart, Intent guideIntent) {
        this.guideEveryStart = guideEveryStart;
        this.guideIntent = guideIntent;
    }

    public void toMainDelay(long elapsedMs, final Activity activity, final Intent mainIntent) {
        boolean shown = (Boolean) SPUtils.get(activity, SP_FILE, SP_GUIDE_SHOWN, false);
        if (guideIntent != null && (guideEveryStart || !shown)) {
            SPUtils.put(activity, SP_FILE, SP_GUIDE_SHOWN, true);
            activity.startActivity(guideIntent);
            activity.finish();
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.startActivity(mainIntent);
                activity.finish();
            }
        }, Math.max(0, DELAY - elapsedMs));
    }
}
