/*
 * Whether a package is installed: a successful package-manager lookup means true and
 * NameNotFoundException means false. A null app context or a null name gives false without a
 * lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the package manager about other apps on the device.
 */
public class PackageUtils {

    public static boolean isInstalled(String packageName) {
        Context context = AppContext.getContext();
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
