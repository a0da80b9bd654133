package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Switch for silent play of videos on the home page setting; off until the server config turns it on.
 */
public class HomepageVideoFeature {

    public HomepageVideoFeature() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("homepage_video_feature", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
