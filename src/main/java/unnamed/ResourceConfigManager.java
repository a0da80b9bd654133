package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * The resource config the server hands out; here the scripts an outside page gets after it loaded
 * (kept in SharedPreferences, none until the config gives one).
 */
public class ResourceConfigManager {
    private static final ResourceConfigManager INSTANCE = new ResourceConfigManager();

    /** The scripts run in an outside page: one before the page's own, one after. */
    public static class ScriptConfig {
        private final SharedPreferences prefs;

        ScriptConfig(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getPreloadScript() {
            return prefs.getString("preload_script", null);
        }

        public String getExtraScript() {
            return prefs.getString("extra_script", null);
        }
    }

    public static ResourceConfigManager getInstance() {
        return INSTANCE;
    }

    public ScriptConfig getScriptConfig() {
        return new ScriptConfig(HipuApplication.getInstance().getSharedPreferences("resource_config", Context.MODE_PRIVATE));
    }
}
