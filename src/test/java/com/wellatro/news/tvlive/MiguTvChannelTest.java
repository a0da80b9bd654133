package com.wellatro.news.tvlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13, the migu TV channel pages: the migu channel opens its page, whose list holds the channel's TV channels
 * from the server (the list is refused unless the answer carries the channel's classify tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class MiguTvChannelTest {
    // the migu channel is not the tab next to home (a home left open with it there breaks a later test's channel change)
    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'News','fromId':'c2'},{'id':'m1','name':'Migu TV','fromId':'t2214612'}],"
            + "'documents':[{'docid':'d1','title':'One','text':'Body','channel':'c1'},"
            + "{'docid':'t1','ctype':'migu_category','title':'CCTV-1','channel':'m1'},"
            + "{'docid':'t2','ctype':'migu_category','title':'CCTV-5','channel':'m1'}],"
            + "'migu_classify':[{'id':'k1','name':'Satellite','tab_type':'channel','channel':'m1'}]}")
            .replace('\'', '"'));

    @Test
    public void miguChannelListsItsTvChannels() {
        Activity home = App.home();
        Channel migu = new Channel();
        migu.id = "m1";
        migu.fromId = "t2214612";
        migu.name = "Migu TV";
        ChannelRouter.launchNormalChannel(home, migu, "");
        Activity page = App.start(shadowOf(home).getNextStartedActivity());
        assertEquals(MiguNormalChannelActivity.class, page.getClass());

        NewsServerRule.waitFor("the TV channels", () -> count(page) > 0);
        assertEquals(2, count(page));
        INewsAdapter adapter = (INewsAdapter) App.find(page.findViewById(R.id.miguclassify_container), RecyclerView.class).getAdapter();
        assertEquals(MiguChannelCard.class, adapter.getNewsItem(0).getClass());
        assertEquals("CCTV-1", ((Card) adapter.getNewsItem(0)).title);
        assertEquals("CCTV-5", ((Card) adapter.getNewsItem(1)).title);
    }

    /** The items of the page's TV channel list (the classify tab's list), 0 while it is not there. */
    private static int count(Activity page) {
        RecyclerView list = App.find(page.findViewById(R.id.miguclassify_container), RecyclerView.class);
        return list == null || list.getAdapter() == null ? 0 : ((INewsAdapter) list.getAdapter()).getNewsCount();
    }
}
