/*
 * Turns a channel name passed in the start intent into an open player. With no name it opens the
 * channel list at once; otherwise it shows a waiting layout and registers a ChannelManager
 * listener on resume. The listener opens VideoActivity for the first channel whose formatted name
 * matches, or LiveActivity when none match, and finishes either way. The static launchActivity
 * runs the network and Wi-Fi checks before building the intent.
 */
package com.wellatro.news.tvlive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.ArrayList;

import unnamed.ChannelNameUtil;
import unnamed.NetworkUtil;
import unnamed.PlayInfo;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.TvChannel;

/**
 * 跳转链接路由页，如果Channel列表中存在当前频道，则直接跳转播放页播放。
 * 否则，返回到频道列表页。
 */
public class RouterActivity extends TvLiveBaseActivity {

    String channelName = null;
    /**
     * Set once a destination has been launched, so onResume finishes instead of waiting again.
     */
    boolean routed;

    ChannelManager.ChannelListener channelListener = new ChannelManager.ChannelListener() {
        @Override
        public void onChannelsLoaded(ArrayList<TvChannel> channels) {
            // Results that arrive after finish() are ignored, so no second screen is opened.
            if (isFinishing()) {
                return;
            }
            for (TvChannel channel : channels) {
                // The requested name is compared as given against the formatted channel name,
                // ignoring case. Null channels and null names are skipped.
                if (null != channel && null != channel.name
                        && ChannelNameUtil.format(channel.name).equalsIgnoreCase(channelName)) {
                    VideoActivity.launchActivity(RouterActivity.this, channel);
                    // routed is set even if VideoActivity.launchActivity stopped at its checks, so
                    // the router still closes.
                    routed = true;
                    finish();
                    return;
                }
            }
            LiveActivity.launchActivity(RouterActivity.this);
            routed = true;
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getBundleExtra("params");
        if (params != null) {
            channelName = params.getString("channelName");
        }
        routed = false;

        // A missing params bundle and an empty name both end here, without a layout.
        if (TextUtils.isEmpty(channelName)) {
            LiveActivity.launchActivity(this);
            routed = true;
            finish();
        } else {
            if (ThemeManager.getInstance().isNightTheme()) {
                setContentView(R.layout.activity_router_nt);
            } else {
                setContentView(R.layout.activity_router);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (routed) {
            finish();
        }
        // Registered on every resume, even after finish(). The isFinishing check in the listener
        // then drops any result.
        ChannelManager.setChannelListener(channelListener);
    }

    @Override
    protected void onBack(View v) {
        super.onBack(v);
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ChannelManager.setChannelListener((ChannelManager.ChannelListener) null);
        super.onDestroy();
    }

    // For Activity
    public static void launchActivity(Context appContext, String name, PlayInfo playInfo) {
        // checkPlayable 已经判断视频是否可播放
        if (checkPlayable(appContext, name, playInfo)) {
            // checkPlayable returns true once it has handled the request with a toast or a dialog,
            // so nothing is started.
            return;
        }

        // Only an Activity context starts the router; any other context does nothing.
        if (appContext instanceof Activity) {
            Intent intent = new Intent(appContext, RouterActivity.class);
            Bundle params = new Bundle();
            // The params bundle is attached only for a non-empty name, which matches onCreate's
            // fallback to the channel list.
            if (!TextUtils.isEmpty(name)) {
                params.putString("channelName", name);
                intent.putExtra("params", params);
            }
            if (playInfo != null) {
                intent.putExtra(PlayInfo.class.getSimpleName(), playInfo);
            }
            appContext.startActivity(intent);
        }
    }

    private static boolean checkPlayable(final Context context, final String name, final PlayInfo playInfo) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.network_error_not_commit, false);
            return true;
        }

        // Any network type other than "wifi", compared ignoring case, counts as mobile data.
        boolean isOnWiFi = "wifi".equalsIgnoreCase(
                NetworkUtil.getNetworkType(HipuApplication.getInstanceApplication().getApplicationContext()));

        if (!isOnWiFi && !HipuApplication.getInstance().mListenVideoEvenNoWifi) {
            showWifiWarningDialog(context, name, playInfo);
            return true;
        }

        return false;
    }

    private static void showWifiWarningDialog(final Context context, final String name, final PlayInfo playInfo) {
        new SimpleDialog.Builder()
                .setContent(context.getString(R.string.play_video_without_wifi))
                .setLeftButtonText(context.getString(R.string.cancel))
                .setRightButtonText(context.getString(R.string.play_video_without_wifi_go_on))
                .setListener(new SimpleDialog.ButtonListener() {

                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // The app-wide flag is set before relaunching, so the repeated
                        // launchActivity passes the Wi-Fi check instead of showing this dialog
                        // again.
                        HipuApplication.getInstance().mListenVideoEvenNoWifi = true;
                        RouterActivity.launchActivity(context, name, playInfo);
                        dialog.dismiss();
                    }
                })
                .create(context)
                .show();
    }
}
