package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * State of the top-news push setting as the server config gives it; 1 shows the setting, 0 (the
 * default) hides it.
 */
public class TopNewsFeature {

    public TopNewsFeature() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("top_news_feature", Context.MODE_PRIVATE);
    }

    public int getStatus() {
        return prefs().getInt("status", 0);
    }
}
