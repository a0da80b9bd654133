package unnamed;

import java.util.List;

/**
 * Told how a runtime permission request ended: all granted, some denied, or denied where the
 * system says a rationale should be shown.
 */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public void onDenied(List<String> deniedPermissions) {
    }

    public void onShouldShowRationale(List<String> deniedPermissions) {
        onDenied(deniedPermissions);
    }
}
