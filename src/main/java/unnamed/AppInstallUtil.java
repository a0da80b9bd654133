package unnamed;

/**
 * Whether an app is installed on the device.
 */
public class AppInstallUtil {

    public static boolean isInstalled(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }
}
