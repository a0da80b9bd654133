package unnamed;

import java.util.List;

/**
 * Told how a runtime permission request ended: all granted, some denied, or denied where the
 * system says a rationale should be shown.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);

    default void onShouldShowRationale(List<String> deniedPermissions) {
        onDenied(deniedPermissions);
    }
}
