/*
 * Starts the FM channel page for a ChannelData, reusing FmChannelPageActivity's behaviour; this
 * class only adds the launcher.
 */
package com.wellatro.news.ui.newslist.newstructure.xima;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.FmChannelPageActivity;

import unnamed.Logger2;

/** The page of an FM (Ximalaya audio) channel, with its in-list audio player. */
public class XimaFmActivity extends FmChannelPageActivity {

    public static void launchChannelActivity(Activity activity, ChannelData data) {
        try {
            Intent intent = new Intent(activity, XimaFmActivity.class);
            intent.putExtra("channel_data", data);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the activity cannot be resolved, the error is only logged and the call returns,
            // so the caller gets no sign that the launch failed.
            Logger2.logException(e);
        }
    }
}
