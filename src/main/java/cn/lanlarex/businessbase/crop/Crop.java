/*
 * Every option method adds extras to a single Intent and returns the same Crop, so calls chain
 * until start. The constructor puts the source as the intent's data and the destination under
 * MediaStore.EXTRA_OUTPUT.
 */
package cn.lanlarex.businessbase.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Fluent starter of the crop step (CropActivity), in the shape of the android-crop library's Crop:
 * the result comes back with request code 6709, RESULT_OK with the output Uri or 404 with the error.
 */
public class Crop {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ERROR = "error";

    private final Intent cropIntent = new Intent();

    /**
     * Private, so that instances come only from of().
     */
    private Crop(Uri source, Uri destination) {
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /**
     * CropActivity only checks that aspect_x is above 0, so this asks for the centred square cut.
     */
    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    /**
     * CropActivity scales only when both values are above 0.
     */
    public Crop withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public Crop setTitle(String title) {
        cropIntent.putExtra(EXTRA_TITLE, title);
        return this;
    }

    public void start(Activity activity) {
        // The intent is reused, so calling start again sends the same extras again.
        cropIntent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        // Null when the reply intent carries no output.
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        // Read from a Crop.RESULT_ERROR reply; null when no error is present.
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
