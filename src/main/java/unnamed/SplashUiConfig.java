package unnamed;

/**
 * Server-set look of the first-run interest pages (the splash UI type, 0 by default), kept in
 * SharedPreferences.
 */
public class SplashUiConfig {
    private static final SplashUiConfig INSTANCE = new SplashUiConfig();

    public static SplashUiConfig getInstance() {
        return INSTANCE;
    }

    public int getSplashUiType() {
        return AppContext.getSharedPreferences("splash_ui_config").getInt("ui_type", 0);
    }

    public int getUiType() {
        return getSplashUiType();
    }
}
