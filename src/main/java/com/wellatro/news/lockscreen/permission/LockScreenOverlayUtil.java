package com.wellatro.news.lockscreen.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The lock screen draws over other apps; this checks that permission and opens its settings page.
 */
public class LockScreenOverlayUtil {

    /** The settings page is opened for a result with this request code. */
    public static final int REQUEST_CODE = 1000;

    public interface OnLockScreenOpenListener {
        void onSuccess();

        void onFailure();
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void manageDrawOverlays(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            // Some ROMs have no such page: fall back to the app's details page.
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
        }
    }

    /** Back from the settings page: success when the permission is now granted. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode,
                                        OnLockScreenOpenListener listener) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        if (activity != null && canDrawOverlays(activity)) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
