/*
 * Checks PickOrTakeImageActivity, which opens a two-item chooser dialog when it starts: item 1
 * leads to the gallery, item 0 to the camera. The gallery test follows the whole chain. An
 * ACTION_GET_CONTENT start with request code 533 gets a real PNG back, which makes the picker
 * start CropActivity with request code 6709. The cropper's result is fed back, and the picker
 * finishes with RESULT_OK and the crop output path in "path". The camera test checks only the
 * permission request and the capture intent. find locates the dialog's ListView with a depth-first
 * search.
 */
package com.chengjs.uw.select_photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.lanlarex.businessbase.crop.CropActivity;

import com.pelsanor.app.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PickOrTakeImageActivityTest {

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void galleryImageIsCroppedAndItsPathReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the gallery needs the media read permission, not the camera
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PickOrTakeImageActivity a = Robolectric.setupActivity(PickOrTakeImageActivity.class);
        // The chooser is the latest dialog shown; its list is searched for in the window's decor
        // view.
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, choices.getCount());
        // Item position 1 with id 1; the view argument may be null for this call.
        choices.performItemClick(null, 1, 1);

        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals(533, gallery.requestCode);
        File picture = new File(app.getCacheDir(), "picked.png");
        // A real 800×400 PNG is written so the cropper has image data to decode.
        // try-with-resources closes the file before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI comes back as the picked content, as a gallery app would return it.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(6709, crop.requestCode);
        // The cropper is only created. The result code and intent it has set by then are passed
        // back to the picker by hand.
        Activity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).create().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Runs work posted on the main looper, so the picker has handled the crop result before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // EXTRA_OUTPUT is where the cropper writes. The picker must return that same path, and the
        // file there must be non-empty.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(output.getPath(), shadowOf(a).getResultIntent().getStringExtra("path"));
        assertTrue(new File(output.getPath()).length() > 0);
    }

    @Test
    public void takingAPhotoAlsoAsksForStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PickOrTakeImageActivity a = Robolectric.setupActivity(PickOrTakeImageActivity.class);
        // Position 0 is the take-photo item.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);

        // With the camera already granted, storage write is the only permission requested.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
