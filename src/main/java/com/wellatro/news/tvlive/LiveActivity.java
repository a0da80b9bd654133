/*
 * Shows the TV channel list. When the screen resumes with an empty adapter, it shows a progress
 * bar and registers a listener with ChannelManager. The listener's callback either fills the
 * adapter or reveals a tappable empty tip. Tapping the tip hides it and loads again, and tapping a
 * row hands that row's channel to VideoActivity.launchActivity.
 */
package com.wellatro.news.tvlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.wellatro.news.R;

import java.util.ArrayList;

import unnamed.NetworkUtil;
import unnamed.PlayInfo;
import unnamed.ThemeManager;
import unnamed.TvChannel;

/**
 * 电视直播列表页, 直接继承自 TvLiveBaseActivity
 */
public class LiveActivity extends TvLiveBaseActivity implements View.OnClickListener {

    private ProgressBar loadingBar;
    private View emptyTip;

    private ChannelListAdapter channelAdapter;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // VideoActivity.launchActivity may stop at its network or Wi-Fi checks and open
            // nothing.
            VideoActivity.launchActivity(LiveActivity.this, channelAdapter.getChannel(position));
        }
    };

    ChannelManager.ChannelListener channelListener = new ChannelManager.ChannelListener() {

        @Override
        public void onChannelsLoaded(ArrayList<TvChannel> channels) {
            // The progress bar is hidden on every result. A null or empty list shows the empty tip
            // without touching the adapter, so the list keeps what it held before.
            loadingBar.setVisibility(View.GONE);
            if (channels == null || channels.size() == 0) {
                emptyTip.setVisibility(View.VISIBLE);
            } else {
                channelAdapter.setChannels(channels);
                channelAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightTheme()) {
            setContentView(R.layout.activity_live_nt);
        } else {
            setContentView(R.layout.activity_live);
        }
        setToolbarTitleText("电视直播");
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(itemClickListener);
        channelAdapter = new ChannelListAdapter(this);
        listView.setAdapter(channelAdapter);
        listView.setDivider(null); //去掉ListView的分隔线
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyTip = findViewById(R.id.empty_tip);
        // Both start hidden, and getChannenllist decides which one to show.
        emptyTip.setVisibility(View.GONE); //默认gone
        loadingBar.setVisibility(View.GONE);
        emptyTip.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("demo", "LiveActivity.onVideoResume");
        // Loads only while nothing is listed, so returning from playback does not fetch a list
        // that is already shown.
        if (channelAdapter.getCount() == 0) {
            getChannenllist();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener registered in getChannenllist before the base class runs its own
        // teardown.
        ChannelManager.setChannelListener((ChannelManager.ChannelListener) null);
        super.onDestroy();
    }

    /**
     * 获取频道列表
     */
    public void getChannenllist() {
        // Without a network the bar is hidden again at once and the empty tip is shown, so a tap
        // retries. With a network only the listener is registered, and the result arrives in
        // onChannelsLoaded.
        loadingBar.setVisibility(View.VISIBLE);
        if (NetworkUtil.isNetworkAvailable()) {
            ChannelManager.setChannelListener(channelListener);
        } else {
            loadingBar.setVisibility(View.GONE);
            emptyTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    // For Activity
    public static void launchActivity(Context appContext, PlayInfo playInfo) {
        Intent intent = new Intent(appContext, LiveActivity.class);
        if (playInfo != null) {
            // Stored under the simple class name, which is the key TvLiveBaseActivity.onCreate
            // reads back. A null playInfo adds no extra.
            intent.putExtra(PlayInfo.class.getSimpleName(), playInfo);
        }
        // The context is cast to Activity for the transition, so callers must pass an Activity.
        appContext.startActivity(intent);
        ((Activity) appContext).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public static void launchActivity(Context appContext) {
        launchActivity(appContext, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_tip: {
                retryLoad();
            }
            break;

            default:
                break;
        }
    }

    private void retryLoad() {
        // Hiding the tip first means it only reappears if this attempt also finds no network or no
        // channels.
        emptyTip.setVisibility(View.GONE);
        getChannenllist();
    }
}
