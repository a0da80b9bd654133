package unnamed;

import android.content.SharedPreferences;

/**
 * Server-set value of the top news push experiment (1: on), kept in SharedPreferences.
 */
public class TopNewsPushConfig {
    public TopNewsPushConfig() {
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences("top_news_push_config");
    }

    public int getValue() {
        return prefs().getInt("value", 0);
    }
}
