/*
 * Turns the given pieces into one Notification: it picks the channel id, makes sure that channel
 * exists on Android O and later, then fills a NotificationCompat builder and adds the click intent
 * and custom view only when they are given.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.wellatro.news.R;
import com.wellatro.news.push.notification.NotificationChannelFactory;

/**
 * Builds a notification on the given channel (the default channel when none is named, created on
 * Android O+ when missing), with an optional custom view and click intent.
 */
public final class NotificationBuilder {

    private NotificationBuilder() {
    }

    public static Notification build(Context context, String channelId, int smallIcon, String title,
                                     String content, String ticker, boolean ongoing,
                                     PendingIntent contentIntent, RemoteViews contentView) {
        // When StringUtil.isEmpty reports channelId empty, a fixed default id is used instead, so
        // the builder always gets a channel.
        String id = StringUtil.isEmpty(channelId) ? "xiaomi_channel_id" : channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when the manager finds none under that id, so repeated
            // builds don't recreate it; a null manager skips this step.
            if (nm != null && nm.getNotificationChannel(id) == null) {
                nm.createNotificationChannel(NotificationChannelFactory.createDefaultChannel(id));
            }
        }
        // A zero icon falls back to R.drawable.push; auto-cancel is the opposite of ongoing, so a
        // tap dismisses a normal notification but leaves an ongoing one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id)
                .setSmallIcon(smallIcon != 0 ? smallIcon : R.drawable.push)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        return builder.build();
    }
}
