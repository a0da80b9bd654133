package com.wellatro.news.tvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelRecommendViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import newsserver.NewsServerRule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.TvChannel;

/**
 * Job 13, live TV: the channel list comes from the server, a tap opens the channel's player with its programme
 * guide, and a routed link (the feed's TV recommendation card) opens the named channel or falls back to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    @Rule
    public NewsServerRule news = new NewsServerRule("{\"tv_channels\":["
            + "{\"id\":1,\"name\":\"CCTV-1 综合\",\"type\":1,"
            + " \"current_epg\":{\"epg_id\":11,\"epg_name\":\"新闻联播\",\"start_time\":1700000000,\"end_time\":1700001800},"
            + " \"epgs\":[{\"epg_id\":10,\"epg_name\":\"早间新闻\",\"start_time\":1699990000,\"end_time\":1699993600},"
            + "          {\"epg_id\":11,\"epg_name\":\"新闻联播\",\"start_time\":1700000000,\"end_time\":1700001800}]},"
            + "{\"id\":2,\"name\":\"CCTV-5\",\"type\":0}]}");

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void playWithoutWifi() {
        // the user's answer to the app's "play without wifi" prompt
        HipuApplication.getInstance().mListenVideoEvenNoWifi = true;
    }

    /** Closes the test's screens: the last one to close ends the live TV session. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void channelListOpensPlayerWithGuide() {
        LiveActivity live = open(LiveActivity.class, null);
        ListView list = live.findViewById(R.id.list);
        NewsServerRule.waitFor("the channels", () -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CCTV1综合", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("新闻联播", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent play = shadowOf(live).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        VideoActivity video = open(VideoActivity.class, play);
        ListView guide = (ListView) ((android.view.ViewGroup) video.findViewById(R.id.epg_container)).getChildAt(0);
        assertEquals(2, guide.getAdapter().getCount());
        assertTrue(guide.getAdapter().getItem(1).toString().endsWith("新闻联播"));
    }

    @Test
    public void failedLoadShowsRetryTip() {
        news.stop();
        LiveActivity live = open(LiveActivity.class, null);
        View tip = live.findViewById(R.id.empty_tip);
        NewsServerRule.waitFor("the retry tip", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) live.findViewById(R.id.list)).getAdapter().getCount());
    }

    /** The feed's TV recommendation card (a channel of type "plugin") opens the TV pages on the card's channel. */
    @Test
    public void tvRecommendCardOpensItsNamedChannel() throws Exception {
        LiveActivity host = open(LiveActivity.class, null);
        ChannelRecommendCard card = ChannelRecommendCard.fromJson(new JSONObject(("{'ctype':'channel_promotion',"
                + "'docs':[{'title':'Watch CCTV-5','tvName':'cctv5','image_urls':['http://img.example/tv.jpg']}],"
                + "'channel':{'id':'tv','fromId':'tv','name':'TV','type':'plugin'}}").replace('\'', '"')));
        ChannelRecommendViewHolder row = new ChannelRecommendViewHolder(new FrameLayout(host));
        row.onBindViewHolder(card, new ActionHelperRelatedData(RefreshData.emptyData(""), host));
        row.itemView.performClick();

        RouterActivity router = open(RouterActivity.class, shadowOf(host).getNextStartedActivity());
        NewsServerRule.waitFor("the route", router::isFinishing);
        Intent play = shadowOf(router).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, ((TvChannel) play.getSerializableExtra("channel")).id);
    }

    @Test
    public void routedLinkOpensNamedChannelElseList() {
        LiveActivity host = open(LiveActivity.class, null);
        RouterActivity.launchActivity(host, "cctv5", null);
        Intent route = shadowOf(host).getNextStartedActivity();
        RouterActivity router = open(RouterActivity.class, route);
        NewsServerRule.waitFor("the route", router::isFinishing);
        Intent play = shadowOf(router).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, ((TvChannel) play.getSerializableExtra("channel")).id);

        RouterActivity.launchActivity(host, "no such channel", null);
        router = open(RouterActivity.class, shadowOf(host).getNextStartedActivity());
        NewsServerRule.waitFor("the route", router::isFinishing);
        assertEquals(LiveActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }
}
