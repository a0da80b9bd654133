/*
 * Channel page for a Migu channel opened from a push. It reports the push open once the parent's
 * onCreate has run. Back presses go through the push-page back handler before normal back
 * handling, and swipe-back is turned off. Sharing marks its share data as coming from a push.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;

import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;

public class PushMiguChannelPageActivity extends MiguNormalChannelActivity {
    private void reportOpenPush() {
        // Reads channelData, so it must run only after super.onCreate has returned.
        ChannelPageUtil.reportOpenPush("clickPushChannel", this.channelData.channel.id, this.channelData.pushMeta);
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        ChannelPageUtil.onPushPageBackClicked(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.reportOpenPush();
    }

    @Override
    public void onShareClicked() {
        BaseShareDataAdapter shareDataAdapter = new ChannelShareDataAdapter(this.channelData.channel);
        shareDataAdapter.setFromPush(true);
        ShareFragment shareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setShareDataAdapter(shareDataAdapter));
        shareFragment.show(this.getSupportFragmentManager(), null);
    }
}
