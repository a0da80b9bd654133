package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * The instant push feature: handle() is called when the reader opens a news doc from an instant
 * push; the time is kept, so the next instant push can be spaced from it.
 */
public class InstantPushPlugin {

    public void handle() {
        HipuApplication.getInstance().getSharedPreferences("instant_push", Context.MODE_PRIVATE)
                .edit().putLong("last_read_time", System.currentTimeMillis()).apply();
    }

    public long getLastReadTime() {
        return HipuApplication.getInstance().getSharedPreferences("instant_push", Context.MODE_PRIVATE)
                .getLong("last_read_time", 0L);
    }
}
