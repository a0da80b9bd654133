package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Switch for the recommendation-notification setting; on unless the server config turns it off.
 */
public class NotificationFeature {

    public NotificationFeature() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("notification_feature", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", true);
    }
}
