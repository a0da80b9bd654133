package unnamed;

/**
 * The restricted mode (the app shown without subscriptions and personal features), kept in the
 * app settings under "restricted_mode"; off unless set.
 */
public class AppModeUtil {

    public static boolean isLimitedMode() {
        return AppSettings.getInstance().getBoolean("restricted_mode");
    }
}
