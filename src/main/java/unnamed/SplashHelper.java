package unnamed;

/**
 * Whether the launch-screen ad is switched off (set in the developer settings).
 */
public class SplashHelper {

    public static boolean isSplashDisabled() {
        return AppContext.getSharedPreferences("splash").getBoolean("splash_disabled", false);
    }
}
