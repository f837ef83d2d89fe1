/*
 * All the work runs synchronously in onCreate, with no layout: open and decode, cut, scale, write,
 * set the result, finish. Any exception along the way is caught and becomes a Crop.RESULT_ERROR
 * reply.
 */
package cn.lanlarex.businessbase.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop step that Crop starts: cuts the picture at getData() to the centred square (when asked),
 * scales it down to the maximum size and writes it as JPEG to EXTRA_OUTPUT. Answers RESULT_OK with
 * the output, or Crop.RESULT_ERROR with the error.
 */
public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in.getStringExtra(Crop.EXTRA_TITLE) != null) {
            setTitle(in.getStringExtra(Crop.EXTRA_TITLE));
        }
        Uri output = in.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Bitmap bitmap;
            InputStream is = getContentResolver().openInputStream(in.getData());
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                // The stream is closed even when decoding throws.
                is.close();
            }
            // decodeStream returns null for data it cannot decode, which is turned into an error
            // here.
            if (bitmap == null) {
                throw new IOException("Cannot read the picture " + in.getData());
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Example: 400x300 gives side 300 and a cut starting at x 50, y 0.
            if (in.getIntExtra(Crop.EXTRA_ASPECT_X, 0) > 0 && w != h) {
                int side = Math.min(w, h);
                bitmap = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
                w = h = side;
            }
            int maxX = in.getIntExtra(Crop.EXTRA_MAX_X, 0), maxY = in.getIntExtra(Crop.EXTRA_MAX_Y, 0);
            // Only shrinks, keeping the aspect ratio: 300x300 with maximum 200x100 takes scale
            // min(0.667, 0.333), giving 100x100; Math.max keeps each side at least 1 px.
            if (maxX > 0 && maxY > 0 && (w > maxX || h > maxY)) {
                float scale = Math.min(maxX / (float) w, maxY / (float) h);
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            }
            OutputStream os = getContentResolver().openOutputStream(output);
            try {
                // Always JPEG at quality 90, whatever the source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            // A Throwable is Serializable, so the exception itself travels in the reply.
            setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
        }
        // Reached on success and on error alike, so the caller always gets a result.
        finish();
    }
}
