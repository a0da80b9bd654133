package com.torbedor.iReader.uploadicon;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.UploadDialog;

/**
 * The avatar picker's settings and helpers (see UploadIconManager for the picture files and the
 * upload).
 */
public class UploadIconHelper extends UploadIconManager {
    /** Whether a picked picture goes to the crop screen. */
    public static boolean cropEnabled = true;
    /** Whether the picker gives back the picked file's path (when not cropping). */
    public static boolean returnPathEnabled;
    /** The upload address of a picture picked without cropping ("" when none waits). */
    public static String pendingCropUrl = "";
    /** The album last opened, shown again when the album grid comes back. */
    public static int lastSelectedIndex;

    public static int getSpacingPx(int dp) {
        return Util.dipToPixel(APP.getAppContext(), dp);
    }

    /** The file a camera picture is taken into. */
    public static Uri getPickedUri() {
        return getPhotoUri();
    }

    /** The file path of a picked picture's address. */
    public static String resolveUrl(String url) {
        return getPath(url);
    }

    /** Megapixels a picture may have to be edited, by the device's memory class. */
    public static int getMaxImageSizeMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryMb = am == null ? 64 : am.getMemoryClass();
        return memoryMb >= 256 ? 8 : memoryMb >= 128 ? 4 : 2;
    }

    /** The upload dialog for the picture (it starts the upload when shown). */
    public static UploadDialog createDialog(final Activity activity, final String path, boolean crop) {
        UploadDialog dialog = new UploadDialog(activity);
        dialog.setOnShowListener(d -> {
            if (activity instanceof com.torbedor.iReader.app.ui.ActivityBase) {
                upload((com.torbedor.iReader.app.ui.ActivityBase) activity, path, true);
            }
        });
        dialog.show();
        return dialog;
    }
}
