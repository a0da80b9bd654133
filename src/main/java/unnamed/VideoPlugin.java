package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * The video feature switch: on unless the stored switch turned it off.
 */
public class VideoPlugin {

    public boolean isEnabled() {
        return HipuApplication.getInstance().getSharedPreferences("plugins", Context.MODE_PRIVATE)
                .getBoolean("video_enabled", true);
    }
}
