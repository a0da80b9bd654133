package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * The city the weather is shown for, and whether the home page already checked the push
 * permission; kept in the "weather" preferences.
 */
public class WeatherCache {
    private static WeatherCache instance;
    private final SharedPreferences prefs;

    public static synchronized WeatherCache getInstance() {
        if (instance == null) {
            instance = new WeatherCache();
        }
        return instance;
    }

    private WeatherCache() {
        prefs = HipuApplication.getInstance().getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    public String getCity() {
        return prefs.getString("city", null);
    }

    public void setCity(String city) {
        prefs.edit().putString("city", city).apply();
    }

    public boolean isPushChecked() {
        return prefs.getBoolean("push_checked", false);
    }

    public void setPushChecked(boolean checked) {
        prefs.edit().putBoolean("push_checked", checked).apply();
    }
}
