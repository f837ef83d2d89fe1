/*
 * Turns a URI into a filesystem path: file URIs give their path directly, content URIs are queried
 * for the media data column, and any other scheme or a null URI gives null.
 */
package cn.lanlarex.www.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * The file path of a file:// URI, or of a content:// URI through its media "_data" column;
     * null when none is known.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // A RuntimeException from the query or the cursor is logged below, and the method
                // then falls through to null.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    return index < 0 ? null : cursor.getString(index);
                }
            } catch (RuntimeException e) {
                LogUtils.d("FileUtils", "getPath " + e);
            } finally {
                // Closes the cursor on every path, including the return from inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
