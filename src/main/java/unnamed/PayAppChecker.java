/*
 * Reports whether a payment app is installed by asking the package manager for that package's
 * info; a not-found exception means the app is absent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the payment apps are installed.
 */
public class PayAppChecker {

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
