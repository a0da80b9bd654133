package com.wellatro.news.tvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguFullProgramListActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TvChannel;

/**
 * Job 13, live TV: the feed's TV recommendation cards (channel_promotion, from the server) open the TV pages: a card
 * naming no channel the channel list from the server, whose row opens the channel's player with its programme
 * guide; a card naming a channel that channel's player, or the list when the name is unknown; and the migu TV
 * channel's programme card, the full programme list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    @Rule
    public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Picks','fromId':'c2'},{'id':'tv','fromId':'tv','name':'TV','type':'plugin'},"
            + "{'id':'t2214612','name':'Migu TV','fromId':'t2214612'}],"
            + "'documents':[{'docid':'p1','ctype':'channel_promotion','channel':'c2','promoted_channel':'tv',"
            + " 'docs':[{'title':'All TV channels','image_urls':['http://img.example/tv.jpg']}]},"
            + "{'docid':'p2','ctype':'channel_promotion','channel':'c2','promoted_channel':'tv',"
            + " 'docs':[{'title':'Watch CCTV-5','tvName':'cctv5','image_urls':['http://img.example/5.jpg']}]},"
            + "{'docid':'p3','ctype':'channel_promotion','channel':'c2','promoted_channel':'tv',"
            + " 'docs':[{'title':'Watch a closed channel','tvName':'cctv99','image_urls':['http://img.example/9.jpg']}]},"
            + "{'docid':'tl','ctype':'migu_timeline_list','channel':'t2214612','description':'今天 19:00',"
            + " 'documents':[{'docid':'n1','ctype':'tv_live','title':'新闻联播','start_date':1700000000}]}],"
            + "'migu_classify':[{'id':'k1','name':'Satellite','tab_type':'channel','channel':'t2214612'}],"
            + "'migu_playbill':[{'id':'g2','category':'k1','title':'新闻联播','start_date':1700000000,'end_date':1700001800},"
            + "{'id':'g1','category':'k1','title':'早间新闻','start_date':1699990000,'end_date':1699993600},"
            + "{'id':'g3','category':'k9','title':'动画城','start_date':1700000000,'end_date':1700001800}],"
            + "'tv_channels':["
            + "{'id':1,'name':'CCTV-1 综合','type':1,"
            + " 'current_epg':{'epg_id':11,'epg_name':'新闻联播','start_time':1700000000,'end_time':1700001800},"
            + " 'epgs':[{'epg_id':10,'epg_name':'早间新闻','start_time':1699990000,'end_time':1699993600},"
            + "         {'epg_id':11,'epg_name':'新闻联播','start_time':1700000000,'end_time':1700001800}]},"
            + "{'id':2,'name':'CCTV-5','type':0}]}").replace('\'', '"'));

    @Before
    public void playWithoutWifi() {
        // the user's answer to the app's "play without wifi" prompt
        HipuApplication.getInstance().mListenVideoEvenNoWifi = true;
    }

    /** Each test is a new TV session, as a new start of the app is: the channels an earlier one loaded are dropped. */
    @After
    public void endTheSession() {
        ChannelManager.release();
    }

    @Test
    public void tvCardOpensTheChannelListWhoseRowPlaysWithItsGuide() {
        Activity live = tvPage(tvCard("All TV channels"));
        assertEquals(LiveActivity.class, live.getClass());
        ListView list = live.findViewById(R.id.list);
        NewsServerRule.waitFor("the channels", () -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CCTV1综合", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("新闻联播", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        list.performItemClick(row, 0, 0);
        Activity video = App.start(shadowOf(live).getNextStartedActivity());
        assertEquals(VideoActivity.class, video.getClass());
        ListView guide = (ListView) ((android.view.ViewGroup) video.findViewById(R.id.epg_container)).getChildAt(0);
        assertEquals(2, guide.getAdapter().getCount());
        assertTrue(guide.getAdapter().getItem(1).toString().endsWith("新闻联播"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's screen, which shows the three TV cards
    public void tvCardNamingAChannelPlaysItElseOpensTheList() {
        Activity page = tvCard("Watch CCTV-5");
        Intent play = route(page, "Watch CCTV-5");
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, ((TvChannel) play.getSerializableExtra("channel")).id);

        assertEquals(LiveActivity.class.getName(), route(page, "Watch a closed channel").getComponent().getClassName());
    }

    @Test
    public void theListWithTheServerDownShowsTheRetryTip() {
        Activity page = tvCard("All TV channels");
        news.stop();
        Activity live = tvPage(page);
        View tip = live.findViewById(R.id.empty_tip);
        NewsServerRule.waitFor("the retry tip", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) live.findViewById(R.id.list)).getAdapter().getCount());
    }

    /**
     * The migu TV channel's programme card opens the full programme list by its more row; the list holds the
     * server's programmes of the channel's tab, earliest first, and none of another tab.
     */
    @Test
    public void programmeCardOpensTheFullProgrammeList() {
        Activity page = App.channelPage(App.home(), "t2214612", "Migu TV");
        NewsServerRule.waitFor("the programme card", () -> page.findViewById(R.id.more_program) != null);

        Activity programmes = App.open(page, R.id.more_program);
        assertEquals(MiguFullProgramListActivity.class, programmes.getClass());
        RecyclerView list = App.find(programmes.findViewById(R.id.container), RecyclerView.class);
        NewsServerRule.waitFor("the programmes", () -> list.getAdapter() != null && ((INewsAdapter) list.getAdapter()).getNewsCount() == 2);
        INewsAdapter adapter = (INewsAdapter) list.getAdapter();
        assertEquals("早间新闻", ((Card) adapter.getNewsItem(0)).title);
        assertEquals("新闻联播", ((Card) adapter.getNewsItem(1)).title);
        assertTrue(App.shows(programmes, "早间新闻"));
    }

    /** From the home screen, the Picks channel's page once its list shows the card with this title. */
    private Activity tvCard(String title) {
        Activity page = App.channelPage(App.home(), "c2", "Picks");
        RecyclerView list = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the TV cards", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return App.shows(list, title);
        });
        return page;
    }

    /** Taps the card with this title: the TV router it opens, once it routed, and where it went. */
    private Intent route(Activity page, String title) {
        RouterActivity router = (RouterActivity) App.open(page, App.findText(page.getWindow().getDecorView(), title));
        NewsServerRule.waitFor("the route", router::isFinishing);
        return shadowOf(router).getNextStartedActivity();
    }

    private Activity tvPage(Activity page) {
        return App.start(route(page, "All TV channels"));
    }
}
