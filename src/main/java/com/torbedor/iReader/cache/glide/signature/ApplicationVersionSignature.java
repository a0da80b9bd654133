/*
 * Caches one cache-key signature per package name, built from the installed package's version code
 * so the key changes when the version code changes. obtain looks in the shared concurrent map
 * first and builds a key only on a miss; reset empties the map so the next obtain builds a new
 * one.
 */
package com.torbedor.iReader.cache.glide.signature;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.torbedor.iReader.cache.glide.load.Key;
import com.torbedor.iReader.tools.ApkInstallUtils;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApplicationVersionSignature {
    public static final ConcurrentHashMap<String, Key> PACKAGE_NAME_TO_KEY = new ConcurrentHashMap<>();

    public static Key obtain(Context context) {
        String packageName = context.getPackageName();
        Key signature = PACKAGE_NAME_TO_KEY.get(packageName);
        if (signature == null) {
            signature = obtainVersionSignature(context);
            // Two threads can both miss and build a key; putIfAbsent keeps whichever was stored
            // first, and returning that one gives every caller the same key.
            Key result = PACKAGE_NAME_TO_KEY.putIfAbsent(packageName, signature);
            if (result != null) {
                return result;
            }
        }
        return signature;
    }

    public static Key obtainVersionSignature(Context context) {
        String versionCode;
        PackageInfo packageInfo = ApkInstallUtils.getPackageInfo(context, context.getPackageName());
        if (packageInfo != null) {
            versionCode = String.valueOf(packageInfo.versionCode);
        } else {
            // No package info available: use a random key so nothing is shared
            versionCode = UUID.randomUUID().toString();
        }
        return new StringSignature(versionCode);
    }

    public static void reset() {
        PACKAGE_NAME_TO_KEY.clear();
    }
}
