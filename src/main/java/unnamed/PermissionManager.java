package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for a screen's permissions. The outcome reaches the screen's methods marked @PermissionSuccess or
 * @PermissionFail with the same request code: the screen's onRequestPermissionsResult (BaseActivity) runs them.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Asks for the permissions not granted yet; with none left to ask, the screen hears at once that all are. */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            int[] granted = new int[permissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(requestCode, permissions, granted);
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    /** The screen's own onRequestPermissionsResult has already handed the outcome on: nothing is left to do. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
    }
}
