/*
 * Both static starters open this activity with the channel id under "channelid" and a source_type
 * of 0; launchActivity just calls start.
 */
package com.wellatro.news.ui.movie.detail;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;

/** A film channel opened from navigation or a page (extras "channelid", "channelname"). */
public class NaviChannelActivity extends BookedChannelContentActivity {

    public static void start(Context context, String channelId) {
        Intent intent = new Intent(context, NaviChannelActivity.class);
        intent.putExtra("channelid", channelId);
        // The number 0 is sent as is for every start made here.
        intent.putExtra("source_type", 0);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, String channelId) {
        start(context, channelId);
    }
}
