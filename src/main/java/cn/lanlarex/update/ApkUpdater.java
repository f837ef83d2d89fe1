/*
 * Moves a new APK from a URL to the system installer in steps that the caller sequences. download
 * streams the file to a fixed cache path on a new thread and posts the outcome to the main thread.
 * installApkImmediatily opens the installer on a path, and openUnknownAppSource sends the user to
 * the screen that grants this app install rights. getApkPath links download and install, and each
 * download overwrites the same update.apk.
 */
package cn.lanlarex.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import cn.lanlarex.www.utils.ToastUtil;

import com.pelsanor.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK into the cache folder and hands it to the system installer.
 */
public class ApkUpdater {
    /** Activity result of the "install unknown apps" settings screen (MainActivity installs on RESULT_OK). */
    public static final int REQUEST_UNKNOWN_SOURCE = 35;
    /**
     * Supplies the cache folder, package name, strings and the activity starts.
     */
    private final Activity activity;

    public ApkUpdater(Activity activity) {
        this.activity = activity;
    }

    public String getApkPath() {
        // The fixed name means a new download replaces the previous file.
        return new File(activity.getCacheDir(), "update.apk").getAbsolutePath();
    }

    /** Fetches url into getApkPath() on a worker thread, then runs done on the main thread. */
    public void download(final String url, final Runnable done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays false unless the copy loop finishes, so any exception before then, whether
                // in connecting, reading or writing, is reported as failure.
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = conn.getInputStream();
                         OutputStream out = new FileOutputStream(getApkPath())) {
                        // Copies in 8 KB chunks; read returns -1 at end of stream, which ends the
                        // loop.
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        ok = true;
                    } finally {
                        // Disconnects whether the copy succeeded or not; try-with-resources has
                        // already closed both streams by then.
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can capture it.
                final boolean success = ok;
                // A Handler on the main looper makes both done and the failure toast run on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            done.run();
                        } else {
                            // On failure done is not run, so no install starts.
                            ToastUtil.show(activity, activity.getString(R.string.update_download_failed));
                        }
                    }
                });
            }
        }).start();
    }

    /** Opens the system screen that lets this app install packages; its result comes back as 35. */
    public void openUnknownAppSource() {
        // The "package:" URI opens the setting for this app only; the answer returns to the
        // activity's onActivityResult with REQUEST_UNKNOWN_SOURCE.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_UNKNOWN_SOURCE);
    }

    public void installApkImmediatily(String path) {
        File file = new File(path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
