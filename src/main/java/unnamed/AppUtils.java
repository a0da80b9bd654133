/*
 * Tells whether a package is installed by asking the package manager for its info; a null name or
 * NameNotFoundException means it is not.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * Facts about other apps on the device.
 */
public class AppUtils {

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
