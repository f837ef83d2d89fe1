/*
 * Builds a two-button AlertDialog from a VersionInfo and owns the ApkUpdater behind it. The
 * positive button downloads info's url, and when the download succeeds installApkFile runs on the
 * main thread. installApkFile either opens the installer or, on Android O and later without
 * install rights, requests the permission with REQUEST_INSTALL and returns. The activity's
 * permission result must then call installApkFile again or use getApkUpdater. Cancel only
 * dismisses the dialog.
 */
package cn.lanlarex.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.pelsanor.app.R;

/**
 * The offer of a newer version: "update" downloads the APK and installs it; on Android 8+ without
 * the install permission it asks for it first (request 34, answered in MainActivity).
 */
public class UpdateDialog {
    /** Permission request for installing packages (MainActivity calls installApkFile or openUnknownAppSource). */
    public static final int REQUEST_INSTALL = 34;
    private final Activity activity;
    private final ApkUpdater apkUpdater;
    private final AlertDialog dialog;

    public UpdateDialog(Activity activity, final VersionInfo info) {
        this.activity = activity;
        // One updater per dialog, so the download and the later install share one APK path.
        this.apkUpdater = new ApkUpdater(activity);
        // The version name fills update_title's format argument, and the description becomes the
        // message.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, info.getVersionName()))
                .setMessage(info.getDescription())
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        apkUpdater.download(info.getUrl(), new Runnable() {
                            @Override
                            public void run() {
                                installApkFile();
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Lets the activity reach openUnknownAppSource or install directly after a permission answer.
     */
    public ApkUpdater getApkUpdater() {
        return apkUpdater;
    }

    public void installApkFile() {
        // canRequestPackageInstalls exists only from API 26, hence the SDK check before calling
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_INSTALL);
            return;
        }
        // Installs the file that download just wrote to the cache path.
        apkUpdater.installApkImmediatily(apkUpdater.getApkPath());
    }
}
