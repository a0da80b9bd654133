package com.torbedor.iReader.Platform.Collection.behavior.repair;

import android.content.Context;
import android.os.Build;

import com.torbedor.iReader.tools.MD5;

/**
 * A signature of the client data (device model, system and app version): when it changes, the
 * client data event is sent again.
 */
public class DeviceSignUtil {
    public static String getClientDataSign(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // unknown version
        }
        return MD5.getMD5(Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + version);
    }
}
