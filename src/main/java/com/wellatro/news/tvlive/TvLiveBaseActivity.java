/*
 * Keeps one static PlayInfo and a count of live activities shared by every TV screen that extends
 * this class, so one session can span several screens. The first onCreate starts the session and
 * the last onDestroy ends it. In between, each pause adds the time since the matching resume to
 * playDuration.
 */
package com.wellatro.news.tvlive;

import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.PlayInfo;
import unnamed.ToastUtil;
import unnamed.TvLiveReporter;
import unnamed.TvLiveStats;

/**
 * 电视直播基础Activity
 * <p>
 * 对于不同Activity在同一个生命周期内，只记录一次数据
 */
public class TvLiveBaseActivity extends HipuBaseAppCompatActivity {

    private static int activeCount = 0; //启动Activity数
    private static PlayInfo playInfo = new PlayInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (playInfo == null) {
            playInfo = new PlayInfo();
        }
        Intent intent = getIntent();
        if (null != intent) {
            PlayInfo info = intent.getParcelableExtra(PlayInfo.class.getSimpleName());
            if (info != null) {
                // Fields are copied into the shared object rather than replacing it, so resumeTime
                // and playDuration carry over between screens.
                playInfo.source = info.source;
                playInfo.sourceId = info.sourceId;
                playInfo.channelId = info.channelId;
                playInfo.channelName = info.channelName;
                playInfo.extra = info.extra;
            }
        }
        // Post-increment: only the call that moves the count from 0 to 1 starts a session.
        if (activeCount++ == 0) {
            if (playInfo != null) {
                playInfo.playDuration = 0L;
            }
            try {
                ChannelManager.init(HipuApplication.getInstanceApplication());
            } catch (NumberFormatException e) {
                ToastUtil.show("视频加载失败", false);
                finish();
            }
            TvLiveReporter.report(2101, playInfo);
            TvLiveStats.onSessionStart(HipuApplication.getInstanceApplication().getBaseContext(), playInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playInfo != null) {
            long now = System.currentTimeMillis();
            playInfo.resumeTime = now;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (TvLiveBaseActivity.playInfo != null) {
            long now = System.currentTimeMillis();
            // Example: a resume at 10000 ms and a pause at 13500 ms add 3500 ms to playDuration.
            TvLiveBaseActivity.playInfo.playDuration += now - TvLiveBaseActivity.playInfo.resumeTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeCount--;
        // Teardown waits for the last screen. A new screen created before the old one is destroyed
        // therefore keeps the session open.
        if (activeCount == 0) {
            ChannelManager.release();
            TvLiveReporter.report(2102, playInfo);
            TvLiveStats.onSessionEnd(HipuApplication.getInstanceApplication().getBaseContext(), playInfo);
        }
    }
}
