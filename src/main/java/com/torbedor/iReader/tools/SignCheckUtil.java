/*
 * Reports whether the package manager lists at least one signature for the app's own package.
 */
package com.torbedor.iReader.tools;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torbedor.iReader.app.APP;

/**
 * Checks that the installed app carries a signature.
 */
public class SignCheckUtil {

    public static boolean isSigned() {
        try {
            PackageInfo info = APP.getAppContext().getPackageManager()
                    .getPackageInfo(APP.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures != null && info.signatures.length > 0;
        } catch (Exception e) {
            // Any failure, such as the package not being found, counts as unsigned.
            return false;
        }
    }
}
