package com.torbedor.iReader.uploadicon;

import android.net.Uri;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;

import java.io.File;

/**
 * The avatar picture to upload: where taken or picked pictures are kept, and the upload itself.
 * The avatar server is not part of this program, so an upload always ends as failed (message 8101
 * to the screen that asked).
 */
public class UploadIconManager {
    /** Text to show after an upload instead of the default success text ("" for the default). */
    public static String uploadMessage = "";
    /** Whether a picked picture goes through the crop screen first. */
    public static boolean needCrop = true;
    /** Arguments of the page's JavaScript upload callback, e.g. "('url')". */
    public static String callbackParams = "";
    /** The file a camera picture is written to. */
    public static String photoPath;

    public static File getIconDir() {
        File dir = new File(PATH.getCacheDir(), "uploadicon");
        dir.mkdirs();
        return dir;
    }

    /** A new picture file name in the folder. */
    public static String getIconName(String dir) {
        return new File(dir, "icon_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static Uri getPhotoUri() {
        if (photoPath == null) {
            photoPath = getIconName(getIconDir().getAbsolutePath());
        }
        return Uri.fromFile(new File(photoPath));
    }

    /** The file path of a "file://" address (other addresses are returned as they are). */
    public static String getPath(String uri) {
        return uri != null && uri.startsWith("file://") ? Uri.parse(uri).getPath() : uri;
    }

    public static void upload(ActivityBase activity, String path, boolean showProgress) {
        LOG.I("UploadIcon", "no avatar server: upload of " + path + " failed");
        if (activity != null && activity.getHandler() != null) {
            activity.getHandler().sendEmptyMessage(8101);
        }
    }
}
