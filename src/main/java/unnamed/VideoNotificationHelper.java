/*
 * Builds one ongoing background-play notification whose tap and single action both fire a
 * broadcast scoped to this package. It removes the notification by the same fixed id.
 * registerControlReceiver installs one shared receiver on the application context, which turns
 * each broadcast into a play/pause click on the global video presenter. unregisterControlReceiver
 * removes that receiver. The static receiver field is the only shared state, and both methods
 * synchronize on the class, so a second register or an unmatched unregister does nothing.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;

/**
 * The notification of a video playing in the background: its cover and title, and a play/pause
 * action that the control receiver hands to the playing video.
 */
public class VideoNotificationHelper {
    private static final String CHANNEL_ID = "video_background_play";
    /**
     * One fixed id: showing again replaces the notification, and cancelNotification removes it.
     */
    private static final int NOTIFICATION_ID = 0x7d1;
    private static final String ACTION_PLAY_PAUSE = "com.wellatro.news.video.PLAY_PAUSE";
    /**
     * Null while no receiver is registered. The receiver sits on the application context, so it
     * outlives the fragment that set it up.
     */
    private static BroadcastReceiver controlReceiver;

    public static void showNotification(Fragment fragment, Bitmap cover, VideoLiveCard card) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist from API 26 on; creating the channel again with the same id keeps the
        // existing one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Video", NotificationManager.IMPORTANCE_LOW));
        }
        // setPackage keeps the broadcast inside this app. FLAG_UPDATE_CURRENT reuses the one
        // pending intent for request code 0, so tap and action share it.
        PendingIntent playPause = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_PLAY_PAUSE).setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setLargeIcon(cover)
                .setContentTitle(card.title)
                .setOngoing(true)
                .setContentIntent(playPause)
                .addAction(0, "\u64ad\u653e/\u6682\u505c", playPause);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void cancelNotification(Fragment fragment) {
        Context context = fragment.getContext();
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /** Listens for the notification's play/pause taps while the page plays in the background. */
    public static synchronized void registerControlReceiver(Fragment fragment) {
        Context context = fragment.getContext();
        // A second register while one is held returns early, so taps reach a single receiver.
        if (context == null || controlReceiver != null) {
            return;
        }
        controlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VideoManager.getInstance().presenter.onPlayPauseClick();
            }
        };
        context.getApplicationContext().registerReceiver(controlReceiver, new IntentFilter(ACTION_PLAY_PAUSE));
    }

    public static synchronized void unregisterControlReceiver(Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null || controlReceiver == null) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(controlReceiver);
        // Clearing the field lets a later register install a fresh receiver.
        controlReceiver = null;
    }
}
