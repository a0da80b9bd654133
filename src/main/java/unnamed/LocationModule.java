package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of the location features (location card, local channel), kept in SharedPreferences.
 */
public class LocationModule {
    public LocationModule() {
    }

    private SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("location_module", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
