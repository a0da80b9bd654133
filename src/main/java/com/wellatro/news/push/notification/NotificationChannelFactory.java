/*
 * Builds NotificationChannel objects for Android O and later without registering them.
 * createChannel applies each argument, but skips the description and display name when they are
 * empty. createDefaultChannel builds a channel at default importance with no sound, lights,
 * vibration or badge, named after the app_name string.
 */
package com.wellatro.news.push.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.qq.e.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AppContext;
import unnamed.StringUtil;

public class NotificationChannelFactory {

    /**
     * The result takes effect only after the caller passes it to
     * NotificationManager.createNotificationChannel. The constructor's name shows only when
     * channelName is empty, because setName replaces it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(String channelId,
                                                    @CHANNEL_ID @NonNull String name,
                                                    int importance,
                                                    String description,
                                                    Uri sound,
                                                    AudioAttributes audioAttributes,
                                                    boolean enableLights,
                                                    int lightColor,
                                                    boolean enableVibration,
                                                    long[] vibrationPattern,
                                                    boolean showBigDotOnApp,
                                                    CharSequence channelName) {
        NotificationChannel nc = new NotificationChannel(channelId, name, importance);
        if (!StringUtil.isEmpty(description)) {
            nc.setDescription(description);
        }
        // A null sound makes the channel silent.
        nc.setSound(sound, audioAttributes);
        nc.enableLights(enableLights);
        nc.setLightColor(lightColor);
        nc.enableVibration(enableVibration);
        // The pattern is stored even when vibration is disabled. enableVibration decides whether
        // it is used.
        nc.setVibrationPattern(vibrationPattern);
        nc.setShowBadge(showBigDotOnApp);
        if (!StringUtil.isEmpty(channelName)) {
            nc.setName(channelName);
        }
        return nc;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createDefaultChannel(String channelId) {
        // A null or empty id falls back to "xiaomi_channel_id", so every caller without an id gets
        // the same channel.
        return createChannel(StringUtil.isEmpty(channelId) ? "xiaomi_channel_id" : channelId,
                "NOTIFICATION_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_DEFAULT,
                "",
                null,
                null,
                false,
                0,
                false,
                new long[]{0},
                false,
                AppContext.getContext().getString(R.string.app_name));
    }

    /**
     * Source-only marker with no members. It is applied to the name parameter and does nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @NonNull
    public @interface CHANNEL_ID {
    }
}
