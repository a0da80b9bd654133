/*
 * Opens a channel page that belongs to group "g181". Both launch overloads put the ChannelData
 * under "channel_data", and the three-argument one also adds a MiguClassify under "miguclassify".
 * createFragmentWithTheme reads that classify back, or uses a new one, and builds a
 * MiguTvChannelFragment. onUpdate and onSubscribeSuccess adjust the subscribe state before handing
 * off to the parent page.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelFragment;

import unnamed.ChannelManager;

/**
 * 普通视频频道
 */

public class MiguNormalChannelActivity extends SingleNormalChannelPageActivity {

    /**
     * Returns null when the page was started through the two-argument launch overload.
     */
    public MiguClassify getMiguClassifyFromArgs() {
        return (MiguClassify) getIntent().getSerializableExtra("miguclassify");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void launchChannelActivity(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, MiguNormalChannelActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    @Override
    public String getBelongGroupFromId() {
        return "g181";
    }

    public static void launchChannelActivity(Activity activity, ChannelData channelData, MiguClassify miguClassify) {
        Intent intent = new Intent(activity, MiguNormalChannelActivity.class);
        intent.putExtra("channel_data", channelData);
        intent.putExtra("miguclassify", miguClassify);
        activity.startActivity(intent);
    }

    @Override
    public Fragment createFragmentWithTheme() {
        MiguClassify miguClassify = getMiguClassifyFromArgs();
        // A missing classify is replaced by a default instance, so the fragment is always given a
        // non-null one.
        if (miguClassify == null) {
            miguClassify = new MiguClassify();
        }
        return MiguTvChannelFragment.newInstance(channelData, miguClassify);
    }

    @Override
    public void onSubscribeSuccess(Channel channel) {
        // The book button is hidden before the parent handles the success.
        getChannelBookBtn().setVisibility(View.GONE);
        super.onSubscribeSuccess(channel);
    }

    @Override
    public void onUpdate(Channel channel) {
        // OR keeps any bits already set and adds bit 2, so 0 becomes 2 and 1 becomes 3.
        channel.disableSubscribe |= 2;
        if (ChannelManager.getInstance().isChannelInGroup(channel, getBelongGroupFromId())) {
            // A channel already in group "g181" gets both low bits set, whatever the earlier value
            // was.
            channel.disableSubscribe = 3;
        }
        super.onUpdate(channel);
    }
}
