package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of the new feed theme, kept in SharedPreferences; g() tells whether it is on.
 */
public class NewThemeFeature {
    public NewThemeFeature() {
    }

    public boolean g() {
        SharedPreferences prefs = HipuApplication.getInstance().getSharedPreferences("new_theme_feature", Context.MODE_PRIVATE);
        return prefs.getBoolean("enabled", false);
    }
}
