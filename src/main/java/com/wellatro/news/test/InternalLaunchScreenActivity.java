/*
 * Shows the channels from ChannelDataProvider in a vertical RecyclerView built in code, with no
 * layout resource. ChannelAdapter receives the activity both as its Context and as the activity
 * itself. The static getItemColorRes gives code outside the class access to the private color
 * lookup.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ChannelAdapter;
import unnamed.ChannelDataProvider;
import unnamed.ChannelItem;
import unnamed.ChannelUtils;

public class InternalLaunchScreenActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChannelItem[] channels = ChannelDataProvider.getChannels();
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setAdapter(new ChannelAdapter(this, InternalLaunchScreenActivity.this,
                channels));
        // RecyclerView lays out no rows without a layout manager, so one is set before the view
        // becomes the content.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
    }

    // Color resource for a channel row: highlighted top channels get their own color
    private int getItemColorRes(final ChannelItem item) {
        return ChannelUtils.isTopChannel(item) && item.isHighlighted ? 2131296355 : 2131296357;
    }

    public static int getItemColorRes(InternalLaunchScreenActivity activity, ChannelItem item) {
        return activity.getItemColorRes(item);
    }
}
