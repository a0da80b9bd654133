package com.wellatro.news.ui.newslist.newstructure.channelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRListActivity;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshlayout.RefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelManager;

/**
 * The channel feeds (jobs 5, 7 and 41) from the program's start: the guide opens the home screen, and from there
 * the app's own router opens a channel, vertical, keyword or stock page against the news-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule(data());

    /** Home; Sports with 35 documents (three name "Olympics"); a stock channel with two; Posts with three short posts. */
    private static String data() {
        StringBuilder docs = new StringBuilder();
        for (String post : new String[]{"p1", "p2", "p3"}) {
            docs.append(String.format("{\"docid\":\"%s\",\"ctype\":\"duanneirong\",\"fold\":1,\"summary\":\"Post %s\",\"channel\":\"c4\","
                    + "\"image_urls\":[\"http://img.example/a.jpg\"],\"wemedia_info\":{\"id\":\"m1\",\"fromId\":\"m1\",\"name\":\"Poster\"}},", post, post));
        }
        for (int i = 1; i <= 35; i++) {
            docs.append(String.format("{\"docid\":\"s%d\",\"title\":\"Sports %d%s\",\"text\":\"t\",\"channel\":\"c2\"},",
                    i, i, i % 10 == 0 ? " Olympics" : ""));
        }
        return "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},"
                + "{\"id\":\"c2\",\"name\":\"Sports\",\"fromId\":\"c2\"},{\"id\":\"k1\",\"name\":\"Stocks\",\"fromId\":\"k1\"},"
                + "{\"id\":\"c4\",\"name\":\"Posts\",\"fromId\":\"c4\"}],"
                + " \"documents\":[" + docs
                + "{\"docid\":\"k1a\",\"title\":\"Index up\",\"text\":\"t\",\"channel\":\"k1\"},"
                + "{\"docid\":\"k1b\",\"title\":\"Index down\",\"text\":\"t\",\"channel\":\"k1\"}]}";
    }

    @Test
    public void job5_channelPageListsRefreshesAndLoadsMore() {
        Activity page = open(router -> ChannelRouter.launchNormalChannel(router, channel("c2", "Sports"), ""));
        NewRecyclerViewAdapter list = listOf(page);
        NewsServerRule.waitFor("the first page", () -> list.getNewsCount() == 30);
        assertEquals("Sports 1", titles(list).get(0));
        assertFalse(find(page, EmptyRefreshView.class).isShown());

        find(page, RefreshLayout.class).loadMoreListener.onLoadMore();
        NewsServerRule.waitFor("the next page", () -> list.getNewsCount() == 35);
        assertEquals("Sports 35", titles(list).get(34));

        news.store().remove("documents", news.store().document("s1"));
        find(page, RefreshLayout.class).refreshListener.onRefresh();
        NewsServerRule.waitFor("the refreshed list", () -> "Sports 2".equals(titles(list).get(0)));
    }

    @Test
    public void job5_loadMoreStopsAtTheChannelsEnd() {
        Activity page = open(router -> ChannelRouter.launchNormalChannel(router, channel("c2", "Sports"), ""));
        NewRecyclerViewAdapter list = listOf(page);
        NewsServerRule.waitFor("the first page", () -> list.getNewsCount() == 30);
        find(page, RefreshLayout.class).loadMoreListener.onLoadMore();
        NewsServerRule.waitFor("the last page", () -> list.getNewsCount() == 35);
        int calls = news.server().calls("channel/news-list-for-channel");

        find(page, RefreshLayout.class).loadMoreListener.onLoadMore();
        NewsServerRule.waitFor("the main looper", () -> true);
        assertEquals(calls, news.server().calls("channel/news-list-for-channel"));
        assertEquals(35, list.getNewsCount());
    }

    @Test
    public void job5_channelPageWithTheServerDownShowsRetryAndNoDocuments() {
        Activity page = open(router -> {
            news.stop();
            ChannelRouter.launchNormalChannel(router, channel("c2", "Sports"), "");
        });
        NewRecyclerViewAdapter list = listOf(page);
        NewsServerRule.waitFor("the retry view", () -> find(page, EmptyRefreshView.class).isShown());
        assertEquals(0, list.getNewsCount());
    }

    @Test
    public void job5_verticalPageListsTheVerticalsDocuments() {
        Activity page = open(router -> ChannelRouter.launchVerticalChannel(router, "", "k1", "Stocks"));
        assertTrue(page instanceof VerticalPageActivity);
        NewRecyclerViewAdapter list = listOf(page);
        NewsServerRule.waitFor("the vertical's documents", () -> list.getNewsCount() == 2);
        assertEquals(List.of("Index up", "Index down"), titles(list));
    }

    @Test
    public void job5_aPostsPictureOpensTheShortContentList() {
        Activity page = open(router -> ChannelRouter.launchNormalChannel(router, channel("c4", "Posts"), ""));
        RecyclerView feed = find(page, RecyclerView.class);
        NewsServerRule.waitFor("the posts", () -> listOf(page).getNewsCount() == 3);
        RecyclerView.ViewHolder post = feed.getAdapter().createViewHolder(feed, feed.getAdapter().getItemViewType(1));
        feed.getAdapter().bindViewHolder(post, 1);
        find(post.itemView, YdPicContainerBackUp.class).getChildAt(0).performClick();   // the second post's picture

        Intent listIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(DNRListActivity.class.getName(), listIntent.getComponent().getClassName());
        NewRecyclerViewAdapter list = listOf(Robolectric.buildActivity(DNRListActivity.class, listIntent).setup().get());
        NewsServerRule.waitFor("the short-content list", () -> list.getNewsCount() == 3);
        List<String> ids = new ArrayList<>();
        for (Card card : list.getDatalist()) {
            ids.add(card.id);
        }
        assertEquals(List.of("p2", "p1", "p3"), ids);   // the tapped post, then the stand-in's other posts
    }

    @Test
    public void job7_keywordPageListsTheDocumentsNamingIt() {
        Activity page = open(router -> ChannelRouter.launchKeywordChannel(router, "Olympics", channel("", "Olympics"), "", "", "token"));
        assertTrue(page instanceof KeywordPageActivity);
        NewRecyclerViewAdapter list = listOf(page);
        NewsServerRule.waitFor("the keyword's documents", () -> list.getNewsCount() == 3);
        assertEquals(List.of("Sports 10 Olympics", "Sports 20 Olympics", "Sports 30 Olympics"), titles(list));
    }

    @Test
    public void job7_subscribingAddsTheChannelToTheUserAndTheHomeTabs() {
        Activity page = open(router -> {
            news.store().add("channels", JsonParser.parseString("{\"id\":\"c3\",\"name\":\"Travel\"}").getAsJsonObject());
            ChannelRouter.launchNormalChannel(router, channel("c3", "Travel"), "");
        });
        assertFalse(ChannelManager.getInstance().isBooked(channel("c3", "Travel")));

        subscribe((SingleNormalChannelPageActivity) page);
        NewsServerRule.waitFor("the subscription", () -> news.store().users().get(0).channels.contains("c3"));
        NewsServerRule.waitFor("the home group", () -> ChannelManager.getInstance().isBooked(channel("c3", "Travel")));
    }

    @Test
    public void job7_subscribingToAChannelTheServerLacksChangesNothing() {
        Activity page = open(router -> ChannelRouter.launchNormalChannel(router, channel("c9", "Gone"), ""));
        List<String> before = new ArrayList<>(news.store().users().get(0).channels);

        subscribe((SingleNormalChannelPageActivity) page);
        NewsServerRule.waitFor("the answer", () -> news.server().calls("channel/create") == 1);
        NewsServerRule.waitFor("the main looper", () -> true);
        assertEquals(before, news.store().users().get(0).channels);
        assertFalse(ChannelManager.getInstance().isBooked(channel("c9", "Gone")));
    }

    @Test
    public void job41_stockChannelPageListsItsDocuments() {
        Activity page = open(router -> ChannelRouter.launchStockChannel(router, channel("k1", "Stocks"), true));
        assertTrue(page instanceof SingleStockChannelPageActivity);
        NewRecyclerViewAdapter list = listOf(page);
        NewsServerRule.waitFor("the stock documents", () -> list.getNewsCount() == 2);
        assertEquals(List.of("Index up", "Index down"), titles(list));
    }

    private static int taps;

    /**
     * A tap on the page's subscribe button. The button drops a tap that comes within half a second of the last one,
     * and each test's clock starts anew: each tap comes a minute later than the one before it.
     */
    private static void subscribe(SingleNormalChannelPageActivity page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(++taps));
        page.getChannelBookBtn().performClick();
    }

    private interface Route {
        void open(Activity from);
    }

    /** The program's start (guide, guest login, home screen), then the page the route opens from the home. */
    private static Activity open(Route route) {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest login", guide::isFinishing);
        Intent homeIntent = shadowOf(guide).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(activityClass(homeIntent), homeIntent).setup().get();
        route.open(home);
        Intent pageIntent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(pageIntent), pageIntent).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Channel channel(String id, String name) {
        Channel channel = new Channel();
        channel.id = id;
        channel.fromId = id;
        channel.name = name;
        return channel;
    }

    private static NewRecyclerViewAdapter listOf(Activity page) {
        return (NewRecyclerViewAdapter) find(page, androidx.recyclerview.widget.RecyclerView.class).getAdapter();
    }

    private static List<String> titles(NewRecyclerViewAdapter list) {
        List<String> titles = new ArrayList<>();
        for (Card card : list.getDatalist()) {
            titles.add(card.title);
        }
        return titles;
    }

    private static <T> T find(Activity activity, Class<T> type) {
        T found = find(activity.getWindow().getDecorView(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
        }
        return found;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
