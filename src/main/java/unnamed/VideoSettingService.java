package unnamed;

import android.content.SharedPreferences;

/**
 * Server-set switch of the video settings: when enabled, the immersive video page does not play
 * its videos by itself; kept in SharedPreferences.
 */
public class VideoSettingService {
    public VideoSettingService() {
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences("video_setting_service");
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }
}
