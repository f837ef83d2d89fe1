/*
 * Builds resized image URLs and loads a web image into a UWImageView without caching. The
 * placeholder shows at once, a new thread downloads and decodes the bitmap, and the result is
 * posted back to the view's thread. The view's tag holds the URL of the latest request, so a reply
 * for an older URL is dropped if the view was reused. A bitmap is shown with rounded corners, and
 * any failure shows the error resource.
 */
package cn.lanlarex.www.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads web images into UWImageView: placeholder first, then the downloaded bitmap with rounded
 * corners, or the error image when the download fails.
 */
public class UWImageProcessor {
    public static int MID_SIZE = 200;

    /**
     * Asks the image server for a w x h copy (query parameters w and h).
     */
    public static String uwReSize(String url, int w, int h) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // E.g. "a.jpg" with 200 and 100 becomes "a.jpg?w=200&h=100", while "a.jpg?x=1" gains
        // "&w=200&h=100"; existing w or h parameters are not replaced.
        return url + (url.contains("?") ? "&" : "?") + "w=" + w + "&h=" + h;
    }

    public static void loadImage(final Context context, final UWImageView view, final String url,
                                 int placeholderRes, final int errorRes, final int radiusPx) {
        // Set before the empty check, so an empty URL leaves the placeholder showing.
        view.setImageResource(placeholderRes);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Marks the URL the view now wants; a later loadImage on the same view overwrites it.
        view.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Allows 15 seconds each for the connect and for every read.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    InputStream in = connection.getInputStream();
                    try {
                        // decodeStream returns null for data it cannot decode, which ends in the
                        // error image just like an exception does.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // Any exception, including the IOException that getInputStream throws for an
                    // HTTP error reply, becomes a null bitmap.
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the view has been given another URL since this load
                        // started.
                        if (!url.equals(view.getTag())) {
                            return;
                        }
                        if (result == null) {
                            view.setImageResource(errorRes);
                            return;
                        }
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), result);
                        drawable.setCornerRadius(radiusPx);
                        view.setImageDrawable(drawable);
                    }
                });
            }
        }).start();
    }
}
