package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.torbedor.iReader.app.APP;

/**
 * Notification channels of the reader (created on first use on Android 8 and later).
 */
public class ChannelUtil {

    /** Id of notification channel type (2: audio playback); the channel exists afterwards. */
    public static String getChannelId(int type) {
        String id = "ireader_channel_" + type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(id) == null) {
                manager.createNotificationChannel(new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW));
            }
        }
        return id;
    }
}
