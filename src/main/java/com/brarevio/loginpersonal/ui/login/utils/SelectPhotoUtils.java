/*
 * Lets the user take a photo or pick an image, optionally crops it square, and posts the resulting
 * file path to a Handler. pickFromGallery shows a two-item dialog and asks for the needed runtime
 * permissions. It then starts the camera as request 532 or a content picker as request 533. The
 * host activity's onActivityResult must forward to this class's onActivityResult, which starts the
 * crop or delivers the image; a finished crop comes back as Crop.REQUEST_CROP. All settings live
 * in static fields shared by every caller, so the overload last used decides the message code,
 * crop size, title and whether to crop.
 */
package com.brarevio.loginpersonal.ui.login.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.lanlarex.businessbase.crop.Crop;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.www.utils.FileUtils;
import cn.lanlarex.www.utils.LogUtils;

import com.brarevio.loginpersonal.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectPhotoUtils {
    private static final String TAG = "SelectPhotoUtils";
    /**
     * Set by getCamera to the MediaStore entry the camera writes into. onActivityResult uses it
     * when the result intent gives no uri, and deletes it on a cancelled capture.
     */
    public static Uri photoUri;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage.jpeg";
    /**
     * Crop output file in the cache directory. It is set only by the one-argument pickFromGallery,
     * which every overload ends in, before any crop can start.
     */
    public static Uri mDestinationUri;
    /**
     * Becomes msg.what of the message resultPhoto sends. It is 534 until an overload replaces it,
     * and the new value then holds for later calls too.
     */
    private static int FINISH_TO = 534;
    /**
     * Crop maximum width and height in pixels, 600 by 600 unless an overload set others.
     */
    private static int width = 600;
    private static int height = 600;
    private static String title;
    /**
     * When false, onActivityResult skips the crop and sends the picked image as is.
     */
    private static boolean isCrop = true;

    public static void getCamera(Activity activity) {
        try {
            // Opening and at once releasing the camera checks that it can be used. Camera.open
            // throws a RuntimeException when it cannot connect, which shows the settings dialog
            // instead of starting the capture.
            Camera.open().release();
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss");
            // The timestamp, with underscores between its fields, becomes the title of the new
            // media row.
            String name = dateFormat.format(new Date());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, name);
            // Inserts an empty image row and keeps its uri, so the camera app saves the full
            // picture there.
            photoUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    photoUri);
            // 532 is the camera code that onActivityResult checks.
            activity.startActivityForResult(intent, 532);
        } catch (RuntimeException e) {
            showDialogSetPermission(activity);
        }
    }

    /**
     * Tells the user a permission is missing. The confirm button only closes the dialog; the other
     * button opens the general system settings screen.
     */
    private static void showDialogSetPermission(final Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.prompt));
        builder.setMessage(activity
                .getString(R.string.scan_set_permission_message));
        builder.setPositiveButton(activity.getString(R.string.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(
                activity.getString(R.string.scan_set_permission),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        activity.startActivity(intent);
                    }
                }).create().show();
    }



    /**
     * The host activity must forward its results here. Crop.REQUEST_CROP ends a crop. 532 and 533
     * either start a crop or hand the image straight to the handler, depending on isCrop.
     */
    public static void onActivityResult(int requestCode, int resultCode,
                                 Intent data, Activity activity, Handler avatarUpLoaderHandler) {

        // result from the crop screen
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data, avatarUpLoaderHandler, activity);
        }

        // A cancelled camera leaves the entry made for it empty.
        if (requestCode == 532 && resultCode != Activity.RESULT_OK && photoUri != null) {
            activity.getContentResolver().delete(photoUri, null, null);
        }

        // 532: camera, 533: gallery
        if ((requestCode == 532
                || requestCode == 533)
                && resultCode == Activity.RESULT_OK) {
            // A picker result carries the image uri in its intent. When the intent or its data is
            // null, the uri made by getCamera is used.
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            if (uri == null) {
                uri = photoUri;
            }
            if (isCrop)
                startCropActivity(uri, activity);
            else
                resultPhoto(uri, avatarUpLoaderHandler, activity);
        }
    }

    /**
     * A null result intent is dropped, even for an error. A result code of Crop.RESULT_ERROR shows
     * the crop error's message.
     */
    private static void handleCrop(int resultCode, Intent result, Handler avatarUpLoaderHandler, Activity activity) {
        if (result == null)
            return;
        if (resultCode == Activity.RESULT_OK) {
            // The cropped image's uri, read from the result intent, goes on to resultPhoto.
            resultPhoto(Crop.getOutput(result), avatarUpLoaderHandler, activity);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(activity, Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }


    private static void resultPhoto(Uri uri, Handler avatarUpLoaderHandler, Activity activity) {
        // The handler gets a file path rather than the uri; FileUtils.getPath does the conversion.
        String imagePath = FileUtils.getPath(activity, uri);
        // With a null handler the image is dropped without notice.
        if (avatarUpLoaderHandler != null) {
            Message msg = avatarUpLoaderHandler.obtainMessage();
            msg.what = FINISH_TO;
            msg.obj = imagePath;
            avatarUpLoaderHandler.sendMessage(msg);
        }
    }

    private static void startCropActivity(@NonNull Uri uri, Activity activity) {
        LogUtils.d(TAG, "startCropActivity()enter");
        // The crop is forced square and capped at width by height; with the defaults the output is
        // at most 600 by 600.
        Crop crop = Crop.of(uri, mDestinationUri).asSquare().withMaxSize(width, height);
        // A null title keeps the crop screen's default title.
        if (title != null)
            crop.setTitle(title);
        crop.start(activity);
    }


    public static void pickFromGallery(final Activity activity) {
        LogUtils.d(TAG, "pickFromGallery()enter");
        // Fixed file name, so each crop overwrites the one before it.
        mDestinationUri = Uri.fromFile(new File(activity.getCacheDir(),
                SAMPLE_CROPPED_IMAGE_NAME));
        final UWDownDialog uwDownDialog = new UWDownDialog(activity);
        uwDownDialog.setStrs(activity.getResources().getStringArray(R.array.select_photo));
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // requestEach emits one Permission per name. Only a granted CAMERA starts
                        // the capture and the storage answer is ignored; on a camera refusal the
                        // dialog stays open.
                        new RxPermissions(activity).requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {

                                        if (Manifest.permission.CAMERA.equals(permission.name) && permission.granted) {
                                            getCamera(activity);
                                            uwDownDialog.dismiss();
                                        }
                                    }
                                });
                        break;
                    case 1:
                        // The picked image is handed on by its file path, which needs the media read permission.
                        new RxPermissions(activity).requestEach(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                                : Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // On a refusal the dialog stays open and nothing starts.
                                if (permission.granted) {
                                    // GET_CONTENT with an image type and the openable category
                                    // asks for an image that can be opened as a stream. Its result
                                    // arrives as request 533.
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("image/*");
                                    activity.startActivityForResult(intent, 533);
                                    uwDownDialog.dismiss();
                                }
                            }
                        });
                        break;
                }
            }
        });
        uwDownDialog.show();
    }


    /**
     * Crops to wi by he, reports with code finish and clears any title from an earlier call.
     */
    public static void pickFromGallery(Activity activity, int finish, int wi, int he) {
        FINISH_TO = finish;
        width = wi;
        height = he;
        isCrop = true;
        title = null;
        pickFromGallery(activity);
    }

    /**
     * Same as the overload above, but with a crop screen title.
     */
    public static void pickFromGallery(Activity activity, String titl, int finish, int wi, int he) {
        FINISH_TO = finish;
        width = wi;
        height = he;
        isCrop = true;
        title = titl;
        pickFromGallery(activity);
    }

    /**
     * Resets the message code to the default 534 and sets a title and crop size.
     */
    public static void pickFromGallery(Activity activity, String titl, int wi, int he) {
        FINISH_TO = 534;
        width = wi;
        height = he;
        isCrop = true;
        title = titl;
        pickFromGallery(activity);
    }

    /**
     * Sets only the code and whether to crop. Width and height keep whatever an earlier call left,
     * or 600 by 600 if none.
     */
    public static void pickFromGallery(Activity activity, int finish, boolean crop) {
        FINISH_TO = finish;
        isCrop = crop;
        title = null;
        pickFromGallery(activity);
    }

}
