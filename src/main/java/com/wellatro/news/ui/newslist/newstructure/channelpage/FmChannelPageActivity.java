/*
 * Channel page for an audio channel that mirrors the player's state into an audio bar.
 * ximaAudioPlayerEntry hands the player UI this activity, its context and the R.id.topLayout
 * container. The status listener turns player callbacks into AudioUIStatus values on that entry.
 * The listener is registered through a background task in onCreate and removed in onDestroy.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import com.wellatro.xiaomi.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaAudioPlayerEntry;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;

import unnamed.AsyncTaskHelper;
import unnamed.Logger2;
import unnamed.StringUtil;

public class FmChannelPageActivity extends SingleNormalChannelPageActivity {

    /**
     * Created as an instance field, so it already exists before onCreate and before any listener
     * callback can use it.
     */
    public XimaAudioPlayerEntry ximaAudioPlayerEntry = new XimaAudioPlayerEntry() {

        @Override
        public Activity getAudioRunActivity() {
            return FmChannelPageActivity.this;
        }

        @Override
        public Context getContext() {
            return FmChannelPageActivity.this;
        }

        @Override
        public int getInsertedFrameLayoutResourceId() {
            return R.id.topLayout;
        }
    };

    /**
     * Start and each progress tick show playing; pause, sound completion and errors show paused;
     * stop shows nothing. Prepare and switch only log, and the buffering callbacks do nothing.
     */
    private IXmPlayerStatusListener iXmPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            ximaAudioPlayerEntry.onStatusChanged(XimaAudioPlayerEntry.AudioUIStatus.SHOW_PLAYING);

        }

        @Override
        public void onPlayPause() {
            ximaAudioPlayerEntry.onStatusChanged(XimaAudioPlayerEntry.AudioUIStatus.SHOW_PAUSED);
        }

        @Override
        public void onPlayStop() {
            ximaAudioPlayerEntry.onStatusChanged(XimaAudioPlayerEntry.AudioUIStatus.SHOW_NOTHING);
        }

        @Override
        public void onSoundPlayComplete() {
            ximaAudioPlayerEntry.onStatusChanged(XimaAudioPlayerEntry.AudioUIStatus.SHOW_PAUSED);
            Logger2.debug(TAG, "onComplete");
        }

        @Override
        public void onSoundPrepared() {
            Logger2.debug(TAG, "onPrepared");
        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel2) {
            Logger2.debug(TAG, "onSwitch");
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onBufferProgress(int i) {
        }

        @Override
        public void onPlayProgress(int i, int i2) {
            ximaAudioPlayerEntry.onStatusChanged(XimaAudioPlayerEntry.AudioUIStatus.SHOW_PLAYING);
        }

        @Override
        public boolean onError(XmPlayerException e) {
            ximaAudioPlayerEntry.onStatusChanged(XimaAudioPlayerEntry.AudioUIStatus.SHOW_PAUSED);
            return false;
        }
    };

    private void doTaskOnThread() {
        // Registration goes through AsyncTaskHelper with this activity, instead of calling the
        // player helper directly inside onCreate.
        AsyncTaskHelper.runInBackground(this, new Runnable() {
            @Override
            public void run() {
                XimaPlayerHelper.getInstance().addPlayerStatusListener(iXmPlayerStatusListener);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doTaskOnThread();
    }

    @Override
    public void onUpdate(Channel channel) {
        // disableSubscribe is set to 3 before super.onUpdate, so the parent handles the channel
        // with that value already in place.
        channel.disableSubscribe = 3;
        super.onUpdate(channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed only when the channel fromId is "t19189", the FM id that
        // ChannelRouter also checks.
        if (StringUtil.equals(channelData.channel.fromId, "t19189")) {
            XimaPlayerHelper.getInstance().removePlayerStatusListener(iXmPlayerStatusListener);
        }
    }
}
