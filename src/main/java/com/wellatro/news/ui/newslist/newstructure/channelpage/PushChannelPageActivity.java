/*
 * Channel page opened from a push. It reports the push open on creation, runs a push-specific hook
 * before the default back handling, shares with a push flag, and turns off swipe-back.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;

import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;

public class PushChannelPageActivity extends SingleNormalChannelPageActivity {
    private void reportOpenPush() {
        // Reports "clickPushChannel" with the channel id and the push metadata held in
        // channelData.
        ChannelPageUtil.reportOpenPush("clickPushChannel",
                channelData.channel.id, channelData.pushMeta);
    }

    @Override
    public void onBackPressed() {
        // The push-specific handling runs before the default back behaviour.
        ChannelPageUtil.onPushPageBackClicked(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportOpenPush();
    }

    /**
     * start share process.
     */
    @Override
    public void onShareClicked() {
        BaseShareDataAdapter channelShareDataAdapter = new ChannelShareDataAdapter(channelData.channel);
        // The share is marked as coming from a push.
        channelShareDataAdapter.setFromPush(true);
        ShareFragment fragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(channelShareDataAdapter));
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }
}
