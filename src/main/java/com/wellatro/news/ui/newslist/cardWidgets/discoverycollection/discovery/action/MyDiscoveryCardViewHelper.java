/*
 * Opens a landing screen for a tapped subscribed theme channel, chosen by its theme type. "video"
 * opens the immersive video page, "shortvideo" the short-video theme landing page, and any other
 * type the simple theme channel activity. A null context or channel does nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

/**
 *
 * 我的订阅频道点击
 */

public class MyDiscoveryCardViewHelper {
    private static final String VIDEO = "video";
    private static final String SHORT_VIDEO = "shortvideo";

    /**
     * The default branch casts context to Activity, so callers must pass an Activity for any theme
     * type other than the two video ones.
     */
    public void onClick(Context context, ThemeSubscribedChannel subscribedChannel) {
        if (subscribedChannel == null || context == null) {
            return;
        }

        switch (subscribedChannel.getThemeType()) {
            case VIDEO:
                //进入沉浸式页面
                DiscoveryCollectionUtils.launchImmerseVideo(context, subscribedChannel.getChannel(), null);
                break;
            case SHORT_VIDEO:
                //进入快手频道
                DiscoveryCollectionUtils.launchKuaishouThemeLandingPage(context, subscribedChannel.getChannel());
                break;
            default:
                //进入文章频道
                SimpleThemeChannelActivity.launch(((Activity) context), subscribedChannel.getChannel(), 0);
                break;
        }
    }
}
