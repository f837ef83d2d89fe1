package cn.lanlarex.businessbase.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * App-wide settings: application context, debug flag and UI language. LanlaRexApp calls
 * init(application) first.
 */
public class ApplicationConfig {
    private static ApplicationConfig instance;
    private Context context;

    public static synchronized ApplicationConfig getInstance() {
        if (instance == null) {
            instance = new ApplicationConfig();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The application context given to init, or null before it.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Debug builds are the debuggable ones; false before init.
     */
    public boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Keeps the app's resources on the device language (the user may have changed it since start).
     */
    @SuppressWarnings("deprecation")
    public void initLanguage() {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = Locale.getDefault();
        if (!locale.equals(config.locale)) {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
