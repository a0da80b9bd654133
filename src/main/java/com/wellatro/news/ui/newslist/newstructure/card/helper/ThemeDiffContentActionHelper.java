/*
 * Opens the page that matches a theme channel's contentType and tells the caller whether any page
 * was opened.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import unnamed.ChannelTracker;
import unnamed.ShortVideoLauncher;

public class ThemeDiffContentActionHelper {

    /**
     * Returns false without tracking when the channel is null or its fromId or contentType is
     * empty. The tracker runs before the switch, so an unknown contentType is tracked and then
     * still returns false.
     */
    public boolean launchThemeActivity(@NonNull Activity activity, Channel channel) {
        if (channel == null || TextUtils.isEmpty(channel.fromId) || TextUtils.isEmpty(channel.contentType)) {
            return false;
        }
        ChannelTracker.getInstance().track(null, ChannelTracker.DEFAULT_SOURCE);
        switch (channel.contentType) {
            case "video":
                VideoImmerseActivity.launchDefaultConfigActivity(activity, channel, 2, false, null, 2);
                break;
            case "shorttext":
            case "all":
                SimpleThemeChannelActivity.launch(activity, channel, 0);
                break;
            case "shortvideo":
                // Uses the channel id, falling back to fromId when the id is empty.
                new ShortVideoLauncher(activity, 2)
                        .setChannelId(TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id)
                        .prepare()
                        .launch(activity);
                break;
            default:
                return false;
        }
        return true;
    }
}
