package cn.lanlarex.update;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Compares the server's version record with the installed version and offers the newer one.
 */
public class Updater {
    private final Activity activity;
    private UpdateDialog dialog;

    public Updater(Activity activity) {
        this.activity = activity;
    }

    /** The offer is the same on every release channel; the channel is not kept. */
    public Updater withChannel(String channel) {
        return this;
    }

    /** The offer opens no routes; the schema is not kept. */
    public void setSchema(String schema) {
    }

    /** Shows the offer when the record's versionCode is above the installed one. */
    public void checkVersion(VersionInfo info) {
        if (info == null || info.getVersionCode() <= installedVersionCode()) {
            return;
        }
        dialog = new UpdateDialog(activity, info);
        dialog.show();
    }

    /** Whether an offer is on screen. */
    public boolean isShowState() {
        return dialog != null && dialog.isShowing();
    }

    public UpdateDialog getDialog() {
        return dialog;
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
