package com.torbedor.iReader.tools;

import android.content.Context;
import android.os.Environment;

/**
 * SD card paths. Only getSdCardPath so far (reached from com.torbedor.aac).
 */
public class SdCardUtils {
    public static String getSdCardPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
