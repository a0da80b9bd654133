/*
 * Gives separate yes/no device checks plus the primary ABI string, each read fresh from Build
 * fields, the class path or the file system on every call; nothing is cached.
 */
package unnamed;

import android.os.Build;

import java.io.File;

/**
 * Device facts for the anti-spam part of the reports: emulator, Xposed, root and the CPU ABI.
 */
public class DeviceRiskChecker {

    public static boolean isEmulator() {
        // True if any single marker matches; the build property texts are compared
        // case-sensitively.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isXposedInstalled() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getCpuAbi() {
        // SUPPORTED_ABIS lists ABIs in preference order, so its first entry is the main one;
        // CPU_ABI covers a null or empty list.
        return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }
}
