package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own addresses as the online config delivers them (download page, share image, web
 * base url), and the app icon; an address not delivered yet is "".
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return new Config(AppContext.getContext());
    }

    public static class Config {
        private final SharedPreferences prefs;
        private final int iconResId;

        Config(Context context) {
            prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            iconResId = context.getApplicationInfo().icon;
        }

        public String getAppUrl() {
            return prefs.getString("app_url", "");
        }

        public String getAppImageUrl() {
            return prefs.getString("app_image_url", "");
        }

        public String getWebBaseUrl() {
            return prefs.getString("web_base_url", "");
        }

        public int getAppIconResId() {
            return iconResId;
        }
    }
}
