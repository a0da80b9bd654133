/*
 * Queries the package manager about a package and starts the system installer for an apk file.
 * getPackageInfo turns a missing package into null. getVersionCode and both isInstalled overloads
 * build on it, and a missing package counts as version 0. getChannel falls back to
 * Device.CHANNEL_ID. install returns false when the file is absent or the installer cannot be
 * started.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.torbedor.iReader.app.Device;

import java.io.File;

/**
 * Installed-package facts (package info, version, channel) and starting the install of an apk.
 */
public class ApkInstallUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 ask only for the basic package info, which is enough for the name and the
            // version code.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // 0 stands for "not installed", so isInstalled with any positive version is false for a
        // missing package.
        return info == null ? 0 : info.versionCode;
    }

    /** Installed in the given version or a newer one. */
    public static boolean isInstalled(Context context, String packageName, int version) {
        // Example: with version 120 installed, asking for 100 gives true and asking for 130 gives
        // false.
        return isInstalled(context, packageName) && getVersionCode(context, packageName) >= version;
    }

    public static boolean isInstalled(Context context, String packageName) {
        // A null name gives false without querying the package manager.
        return packageName != null && getPackageInfo(context, packageName) != null;
    }

    /** The channel in the package's "CHANNEL" meta-data, else the built-in one. */
    public static String getChannel(Context context, String packageName) {
        try {
            // GET_META_DATA is needed, or metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf also turns a numeric meta-data value into text.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOG.e(e);
        }
        // Reached when there is no CHANNEL entry or the package is not found.
        return Device.CHANNEL_ID;
    }

    /** Throws when the info does not belong to packageName. */
    public static void verifyPackageInfo(PackageInfo info, String packageName) throws PackageManager.NameNotFoundException {
        // A null info also throws, so callers can treat it like a missing package.
        if (info == null || !info.packageName.equals(packageName)) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
    }

    /** Opens the system installer for the apk file. */
    public static boolean install(Context context, String apkPath) {
        if (!FILE.isExist(apkPath)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android N and later, the installer is also granted read access to the data
                // uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }

    public static boolean installApk(Context context, String apkPath) {
        return install(context, apkPath);
    }
}
