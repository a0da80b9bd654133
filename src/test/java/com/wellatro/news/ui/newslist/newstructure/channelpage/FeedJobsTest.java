package com.wellatro.news.ui.newslist.newstructure.channelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.wellatro.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.newslist.cardWidgets.WeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRListActivity;
import com.wellatro.news.ui.widgets.dialog.BeautyChannelPromptDialog;
import com.wellatro.news.ui.widgets.dialog.CreateShortcutPromptDialog;
import com.wellatro.news.ui.widgets.dialog.RecommendedAppPromptDialog;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshlayout.RefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AmazingCommentBlock;
import unnamed.ChannelManager;
import unnamed.ChannelPagerAdapter2;
import unnamed.DocList;
import unnamed.DocStore;
import unnamed.ListItem;
import unnamed.NewsCardAdapter;
import unnamed.NewsItem;

/**
 * The channel feeds (jobs 5, 7 and 41) from the program's start: the guide opens the home screen, whose channel tabs
 * and search the test taps; from there the app's own router opens a channel, vertical, keyword or stock page against
 * the news-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class FeedJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule(data());

    /**
     * Home; Sports with 35 documents (three name "Olympics"); a stock channel with two; Posts with three short posts;
     * two stocks.
     */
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
                + "{\"id\":\"c4\",\"name\":\"Posts\",\"fromId\":\"c4\"},"
                + "{\"id\":\"s1\",\"name\":\"Pudong Bank\",\"fromId\":\"s1\",\"type\":\"kstock\",\"stock_code\":\"600000\",\"market\":\"sh\"},"
                + "{\"id\":\"s2\",\"name\":\"Ping An Bank\",\"fromId\":\"s2\",\"type\":\"kstock\",\"stock_code\":\"000001\",\"market\":\"sz\"}],"
                + " \"documents\":[" + docs
                + "{\"docid\":\"k1a\",\"title\":\"Index up\",\"text\":\"t\",\"channel\":\"k1\"},"
                + "{\"docid\":\"k1b\",\"title\":\"Index down\",\"text\":\"t\",\"channel\":\"k1\"}]}";
    }

    /**
     * The home's tabs; a tapped tab lists its channel's documents, and each time it is tapped again a story the server added; the local
     * channel's tab shows its weather card, whose link (job 42) opens the city picker: it lists the bundled cities, and a
     * picked one, handed to the running home, switches the channel to the city's news.
     */
    @Test
    public void job5_homeTabsShowTheChannelsAndATappedTabListsItsDocuments() {
        news.store().add("channels", JsonParser.parseString("{'id':'c6','name':'Local','fromId':'c6','type':'local'}").getAsJsonObject());
        news.store().add("documents", JsonParser.parseString("{'docid':'w1','ctype':'weather','channel':'c6','temperature':'21',"
                + "'weather_phenomena':'Sunny','pm25':35,'air_quality':'Good','today_max_temperature':25,'today_min_temperature':15,"
                + "'futureWeathers':[{'max_temperature':26,'min_temperature':16},{'max_temperature':27,'min_temperature':17}]}").getAsJsonObject());
        news.store().add("documents", JsonParser.parseString("{'docid':'l1','title':'Beijing subway','city':'北京','channel':'c6'}").getAsJsonObject());
        news.store().add("documents", JsonParser.parseString("{'docid':'l2','title':'Shanghai ferry','city':'上海','channel':'c6'}").getAsJsonObject());
        NavibarHomeActivity home = App.home();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.navi_tabs)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(App.find(tabs.getChildAt(i), TextView.class).getText().toString());
        }
        assertEquals(List.of("Home", "Sports", "Stocks", "Posts", "Pudong Bank", "Ping An Bank", "Local"), names);

        // Sports' page was made off screen; its tab shows it with the channel's documents
        App.tap(App.findText(tabs, "Sports"));
        ViewPager pager = home.findViewById(R.id.navi_pager);
        assertEquals(1, pager.getCurrentItem());
        View page = ((ChannelPagerAdapter2) pager.getAdapter()).getFragment(1).getView();
        NewsServerRule.waitFor("Sports' documents", () -> App.shows(page, "Sports 1"));
        List<String> shown = titles(App.find(page, ListView.class));
        assertEquals(30, shown.size());
        assertEquals("Sports 1", shown.get(0));
        assertEquals("Sports 30 Olympics", shown.get(29));
        news.store().collection("documents").add(0, JsonParser.parseString("{'docid':'s0','title':'Sports flash','channel':'c2'}").getAsJsonObject());
        App.tap(App.findText(tabs, "Sports"));   // the tab already shown
        NewsServerRule.waitFor("the added story", () -> titles(App.find(page, ListView.class)).contains("Sports flash"));
        news.store().collection("documents").add(0, JsonParser.parseString("{'docid':'s00','title':'Sports final','channel':'c2'}").getAsJsonObject());
        App.tap(App.findText(tabs, "Sports"));   // and again: the first refresh has ended
        NewsServerRule.waitFor("the second story", () -> titles(App.find(page, ListView.class)).contains("Sports final"));

        App.tap(App.findText(tabs, "Local"));
        View local = ((ChannelPagerAdapter2) pager.getAdapter()).getFragment(6).getView();
        NewsServerRule.waitFor("the weather card", () -> App.shows(local, "Sunny"));
        View weather = App.find(local, WeatherCardView.class);
        assertTrue(App.shows(weather, "21") && App.shows(weather, "35") && App.shows(weather, "Good"));
        assertTrue(App.shows(weather.findViewById(R.id.day_after_tomorrow), "27") && App.shows(weather.findViewById(R.id.day_after_tomorrow), "后天"));
        assertTrue(App.shows(weather.findViewById(R.id.tomorrow), "明天"));

        Activity picker = App.open(home, App.findText(weather, "切换城市"));
        ListView cities = App.find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(31, cities.getAdapter().getCount());
        View shanghai = (View) App.findText(cities, "上海").getParent();
        cities.performItemClick(shanghai, cities.getPositionForView(shanghai), 0);
        NewsServerRule.waitFor("the switch", picker::isFinishing);
        assertEquals("上海", news.store().find("local_cities", "channel_id", "c6").get("city").getAsString());
        // the home is singleTask: the running home takes the pick as a new intent, between its pause and its resume
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, shadowOf(picker).getNextStartedActivity());
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, pager.getCurrentItem());
        View city = ((ChannelPagerAdapter2) pager.getAdapter()).getFragment(6).getView();
        NewsServerRule.waitFor("the city's news", () -> !titles(App.find(city, ListView.class)).contains("Beijing subway"));
        assertTrue(titles(App.find(city, ListView.class)).contains("Shanghai ferry"));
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

    /** On a phone's screen a channel page opened from the home gives its list the room below its bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void job5_channelPageShowsItsListBelowItsBarOnAPhonesScreen() {
        Activity page = App.channelPage(App.home(), "c2", "Sports");
        RecyclerView list = find(page, RecyclerView.class);
        NewsServerRule.waitFor("the first stories", () -> onScreen(list, "Sports 1") && onScreen(list, "Sports 2"));
        App.assertShowsOnHalfTheScreen(list);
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

    /**
     * A vertical's list as its link opens it (`NewsOpener2`), the older list asking for its channel's documents by
     * "interest_id": a story the server adds pushes the first page's last one onto the next page, which leaves it out.
     */
    @Test
    public void job5_aVerticalsNextPageLeavesOutAStoryItShows() {
        NavibarHomeActivity home = App.home();
        BookedChannelContentActivity.startVerticalContent(home, "c2", "Sports");
        Activity page = App.start(shadowOf(home).getNextStartedActivity());
        ListView list = App.find(App.find(page.getWindow().getDecorView(), NewsListView.class), ListView.class);
        NewsServerRule.waitFor("the first page", () -> titles(list).size() == 30);

        news.store().collection("documents").add(0, JsonParser.parseString("{'docid':'s0','title':'Sports flash','channel':'c2'}").getAsJsonObject());
        list.setSelection(list.getAdapter().getCount() - 1);
        NewsServerRule.waitFor("the next page", () -> titles(list).contains("Sports 35"));
        assertEquals(35, titles(list).size());   // "Sports 30 Olympics" once
    }

    /** A picture channel's tab (its two-column grid) no longer shows a gallery that a search takes out of its list. */
    @Test
    public void job5_aPictureChannelsGridDropsAGalleryItsSearchTakesOut() {
        news.store().add("channels", JsonParser.parseString("{'id':'c7','name':'Beauty','fromId':'c7','type':'picture_beauty'}").getAsJsonObject());
        for (String id : new String[]{"b1", "b2"}) {
            news.store().add("documents", JsonParser.parseString("{'docid':'" + id + "','ctype':'picture_gallery','channel':'c7','title':'Gallery "
                    + id + "','image_urls':['http://img.example/" + id + ".jpg']}").getAsJsonObject());
        }
        NavibarHomeActivity home = App.home();
        App.tap(App.findText(home.findViewById(R.id.navi_tabs), "Beauty"));
        View page = ((ChannelPagerAdapter2) ((ViewPager) home.findViewById(R.id.navi_pager)).getAdapter()).getFragment(6).getView();
        RecyclerView grid = App.find(page, RecyclerView.class);
        NewsServerRule.waitFor("the galleries and the footer", () -> grid.getAdapter().getItemCount() == 3);

        ((NewsCardAdapter) grid.getAdapter()).search("b1");
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("b2".hashCode(), grid.getAdapter().getItemId(0));
    }

    @Test
    public void job5_aPostsPictureOpensTheShortContentList() {
        Activity page = open(router -> ChannelRouter.launchNormalChannel(router, channel("c4", "Posts"), ""));
        RecyclerView feed = find(page, RecyclerView.class);
        NewsServerRule.waitFor("the posts", () -> listOf(page).getNewsCount() == 3);
        RecyclerView.ViewHolder post = feed.getAdapter().createViewHolder(feed, feed.getAdapter().getItemViewType(1));
        feed.getAdapter().bindViewHolder(post, 1);
        App.find(post.itemView, YdPicContainerBackUp.class).getChildAt(0).performClick();   // the second post's picture

        Intent listIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(DNRListActivity.class.getName(), listIntent.getComponent().getClassName());
        NewRecyclerViewAdapter list = listOf(App.start(listIntent));
        NewsServerRule.waitFor("the short-content list", () -> list.getNewsCount() == 3);
        List<String> ids = new ArrayList<>();
        for (Card card : list.getDatalist()) {
            ids.add(card.id);
        }
        assertEquals(List.of("p2", "p1", "p3"), ids);   // the tapped post, then the stand-in's other posts
    }

    /**
     * The home tab's feature card opens its web page, its joke card (untitled: it shows the joke's text) the joke's
     * page, which the reading history keeps as a joke, its card of a channel the user has that channel's tab; it shows a
     * picture gallery too, which the history keeps as a picture when it was read from a channel page (job 23); on Wi-Fi
     * (job 11) its one-, four- and small-picture gallery cards show their pictures, and a picture opens the gallery page.
     */
    @Test
    public void job5_homeTabsFeatureJokeAndChannelCardsOpenTheirPages() {
        for (String doc : new String[]{"{'docid':'f1','ctype':'feature','channel':'c1','title':'Open the web','featureType':'browser','url':'http://web.example/f','buttonText':'Go'}",
                "{'docid':'j1','ctype':'joke','channel':'c1','summary':'A joke','text':'Knock knock','keywords':['Puns']}",
                "{'docid':'p1','ctype':'channel_promotion','channel':'c1','promoted_channel':'c3','docs':[{'title':'Trains and more','image_urls':['http://img.example/t.jpg']}]}",
                "{'docid':'g1','ctype':'picture_gallery','channel':'c1','title':'Trains in pictures','dtype':51,'image_urls':['http://img.example/g.jpg'],'gallery_items':['http://img.example/g.jpg','http://img.example/g2.jpg']}",
                "{'docid':'g4','ctype':'picture_gallery','channel':'c1','title':'Bridges in pictures','dtype':52,'gallery_items':['http://img.example/b1.jpg','http://img.example/b2.jpg','http://img.example/b3.jpg','http://img.example/b4.jpg']}",
                "{'docid':'g5','ctype':'picture_gallery','channel':'c1','title':'Harbours in pictures','dtype':50,'image_urls':['http://img.example/h.jpg'],'gallery_items':['http://img.example/h.jpg']}"}) {
            news.store().add("documents", JsonParser.parseString(doc).getAsJsonObject());
        }
        news.store().add("channels", JsonParser.parseString("{'id':'c3','name':'Travel','fromId':'c3'}").getAsJsonObject());
        NavibarHomeActivity home = App.home();
        NewsServerRule.waitFor("the home's cards", () -> App.shows(home, "A joke"));
        App.tap(App.findText(home.getWindow().getDecorView(), "Open the web"));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(HipuWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/f", web.getStringExtra("url"));
        App.tap(App.findText(home.getWindow().getDecorView(), "A joke"));
        Intent joke = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), joke.getComponent().getClassName());
        assertEquals("j1", joke.getStringExtra("docid"));
        Activity jokePage = App.start(joke);
        ScriptRecordingWebView page = Shadow.extract(((ContentContainer) ((ViewSwitcher) jokePage.findViewById(R.id.viewSwitcher))
                .getCurrentView()).getWebView());
        NewsServerRule.waitFor("the joke's text", () -> String.join("", page.scripts).contains("Knock knock"));
        NewsServerRule.waitFor("the joke in the history", () -> DocStore.getHistoryDocs(0, 2).size() == 1);
        assertTrue(DocStore.getHistoryDocs(0, 1).get(0) instanceof AmazingCommentBlock);
        assertEquals("A joke", DocStore.getHistoryDocs(0, 1).get(0).title);
        ListView list = App.find(home.getWindow().getDecorView(), ListView.class);
        App.tap(App.findText(list.getAdapter().getView(3, null, list), "Trains and more"));   // the channel card, below the window
        Intent channel = shadowOf(home).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("c3", channel.getStringExtra("channelid"));
        assertNotNull(row(list, "Trains in pictures"));   // the gallery, below the window too

        Activity channelPage = App.channelPage(home, "c1", "Home");
        View[] galleryCard = new View[1];
        NewsServerRule.waitFor("the channel's gallery",
                () -> (galleryCard[0] = card(find(channelPage, RecyclerView.class), "Trains in pictures")) != null);
        App.open(channelPage, galleryCard[0]);
        NewsServerRule.waitFor("the gallery in the history", () -> DocStore.getHistoryDocs(0, 3).size() == 2);
        for (NewsItem read : DocStore.getHistoryDocs(0, 2)) {
            assertEquals(read.docId, "g1".equals(read.docId), read instanceof DocList);
        }

        // on Wi-Fi the home's gallery cards show their pictures (the one-picture card its cover and number); a picture opens the gallery page
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        View homeGallery = row(list, "Trains in pictures");
        assertTrue(homeGallery != null && App.shows(homeGallery, "2 pictures") && homeGallery.findViewById(R.id.news_image).getVisibility() == View.VISIBLE);
        App.tap(homeGallery.findViewById(R.id.news_image));
        Intent pictures = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsItem.ContentType.PictureGallery, pictures.getSerializableExtra("pageType"));
        ScriptRecordingWebView galleryPage = Shadow.extract(((ContentContainer) ((ViewSwitcher) App.start(pictures)
                .findViewById(R.id.viewSwitcher)).getCurrentView()).getWebView());
        NewsServerRule.waitFor("the gallery's pictures", () -> String.join("", galleryPage.scripts).contains("g2.jpg"));
        View fourPictures = row(list, "Bridges in pictures");   // a 4-picture gallery card (layout 52): the document's pictures
        YdNetworkImageView fourth = fourPictures.findViewById(R.id.img_four);
        assertTrue(fourth.getVisibility() == View.VISIBLE && "http://img.example/b4.jpg".equals(fourth.getImageUrl()));
        App.tap(fourth);
        Intent fourPicturesPage = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsItem.ContentType.PictureGallery, fourPicturesPage.getSerializableExtra("pageType"));
        assertEquals("g4", fourPicturesPage.getStringExtra("docid"));
        View smallPicture = row(list, "Harbours in pictures");   // an outside-channel small-picture gallery card (layout 50): its picture
        assertTrue(smallPicture != null && "http://img.example/h.jpg".equals(((YdNetworkImageView) smallPicture.findViewById(R.id.news_image)).getImageUrl()));
        App.tap(smallPicture.findViewById(R.id.news_image));
        Intent smallPicturePage = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsItem.ContentType.PictureGallery, smallPicturePage.getSerializableExtra("pageType"));
        assertEquals("g5", smallPicturePage.getStringExtra("docid"));
    }

    /** The list's row that shows the text, as its adapter makes it (those below the window too), or null. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (App.shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** The list's card that shows the text, as its adapter makes and binds it (not its refresh header and footer), or null. */
    private static View card(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) > Integer.MIN_VALUE + 1) {
                RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(card, i);
                if (App.shows(card.itemView, text)) {
                    return card.itemView;
                }
            }
        }
        return null;
    }

    /**
     * A joke's tag on a channel page opens the tag's page, which lists the jokes tagged with it; so does a joke's tag
     * on the home tab (the older list's tag page). The jokes have no title: their cards show their text.
     */
    @Test
    public void job7_aJokesTagListsTheJokesTaggedWithIt() {
        for (String doc : new String[]{"{'docid':'j1','ctype':'joke','channel':'c5','summary':'Joke one','keywords':['Puns']}",
                "{'docid':'j2','ctype':'joke','channel':'c1','summary':'Joke two','keywords':['Cats','Puns']}",
                "{'docid':'j3','ctype':'joke','channel':'c2','summary':'Joke three','keywords':['Cats']}",
                "{'docid':'n1','channel':'c2','title':'Puns in the news'}"}) {
            news.store().add("documents", JsonParser.parseString(doc).getAsJsonObject());
        }
        news.store().add("channels", JsonParser.parseString("{'id':'c5','name':'Jokes','fromId':'c5'}").getAsJsonObject());
        NavibarHomeActivity home = App.home();
        Activity channel = App.channelPage(home, "c5", "Jokes");
        RecyclerView feed = find(channel, RecyclerView.class);
        NewsServerRule.waitFor("the joke", () -> listOf(channel).getNewsCount() == 1);
        RecyclerView.ViewHolder joke = feed.getAdapter().createViewHolder(feed, feed.getAdapter().getItemViewType(0));
        feed.getAdapter().bindViewHolder(joke, 0);
        Activity page = App.open(channel, App.findText(joke.itemView, "Puns"));
        assertTrue(page instanceof KeywordPageActivity);
        NewsServerRule.waitFor("the tagged jokes", () -> listOf(page).getNewsCount() == 2);
        assertEquals("j2", listOf(page).getDatalist().get(1).id);

        NewsServerRule.waitFor("the home's joke", () -> App.shows(home, "Joke two"));
        Activity tagPage = App.open(home, App.findText(home.getWindow().getDecorView(), "Puns"));
        assertEquals(BookedChannelContentActivity.class, tagPage.getClass());
        ListView tagged = App.find(App.find(tagPage.getWindow().getDecorView(), NewsListView.class), ListView.class);
        NewsServerRule.waitFor("the tagged jokes", () -> App.shows(tagPage, "Joke one"));
        assertEquals(2, tagged.getAdapter().getCount());
        assertTrue(App.shows(tagged.getAdapter().getView(1, null, tagged), "Joke two"));
    }

    /** On a phone's screen a finger on the first of a home joke's two tags opens that tag's page, which lists its jokes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void job7_aFingerOnAJokesFirstTagOpensItsPageOnAPhonesScreen() {
        for (String doc : new String[]{"{'docid':'j2','ctype':'joke','channel':'c1','summary':'Joke two','keywords':['Cats','Puns']}",
                "{'docid':'j3','ctype':'joke','channel':'c2','summary':'Joke three','keywords':['Cats']}"}) {
            news.store().add("documents", JsonParser.parseString(doc).getAsJsonObject());
        }
        NavibarHomeActivity home = App.home();
        NewsServerRule.waitFor("the home's joke", () -> App.shows(home, "Joke two"));
        App.tapMiddle(home, App.findText(home.getWindow().getDecorView(), "Cats"));
        Activity tagPage = App.start(shadowOf(home).getNextStartedActivity());
        ListView tagged = App.find(App.find(tagPage.getWindow().getDecorView(), NewsListView.class), ListView.class);
        NewsServerRule.waitFor("the tagged jokes", () -> App.shows(tagPage, "Joke two"));
        assertTrue(App.shows(tagged.getAdapter().getView(1, null, tagged), "Joke three"));
    }

    /** On a phone's screen a finger on the second of a channel page's joke's two tags opens that tag's page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void job7_aFingerOnAChannelJokesSecondTagOpensItsPageOnAPhonesScreen() {
        news.store().add("channels", JsonParser.parseString("{'id':'c5','name':'Jokes','fromId':'c5'}").getAsJsonObject());
        for (String doc : new String[]{"{'docid':'j1','ctype':'joke','channel':'c5','summary':'Joke one','keywords':['Cats','Puns']}",
                "{'docid':'j2','ctype':'joke','channel':'c2','summary':'Joke two','keywords':['Puns']}"}) {
            news.store().add("documents", JsonParser.parseString(doc).getAsJsonObject());
        }
        Activity channel = App.channelPage(App.home(), "c5", "Jokes");
        NewsServerRule.waitFor("the joke", () -> listOf(channel).getNewsCount() == 1);
        App.tapMiddle(channel, App.findText(find(channel, RecyclerView.class), "Puns"));
        Intent tag = shadowOf(channel).getNextStartedActivity();
        assertEquals(KeywordPageActivity.class.getName(), tag.getComponent().getClassName());
        Activity page = App.start(tag);
        NewsServerRule.waitFor("the tagged jokes", () -> listOf(page).getNewsCount() == 2);
        assertEquals("j2", listOf(page).getDatalist().get(1).id);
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
        SingleNormalChannelPageActivity page = travelPage();
        assertFalse(ChannelManager.getInstance().isBooked(channel("c3", "Travel")));
        assertEquals("订阅", label(page.getChannelBookBtn()));

        subscribe(page);
        NewsServerRule.waitFor("the subscription", () -> news.store().users().get(0).channels.contains("c3"));
        NewsServerRule.waitFor("the home group", () -> ChannelManager.getInstance().isBooked(channel("c3", "Travel")));
        NewsServerRule.waitFor("the booked page", () -> true);
        assertEquals("已订阅", label(page.getChannelBookBtn()));
        assertTrue(page.getChannelBookBtn().getSelectedState());
    }

    /** A channel that the server no longer holds when the user subscribes: nothing changes, and the button says so. */
    @Test
    public void job7_subscribingToAChannelTheServerLacksChangesNothing() {
        SingleNormalChannelPageActivity page = travelPage();
        news.store().remove("channels", news.store().channel("c3"));
        List<String> before = new ArrayList<>(news.store().users().get(0).channels);

        subscribe(page);
        NewsServerRule.waitFor("the answer", () -> news.server().calls("channel/create") == 1);
        NewsServerRule.waitFor("the button's words back", () -> !label(page.getChannelBookBtn()).isEmpty());
        assertEquals(before, news.store().users().get(0).channels);
        assertFalse(ChannelManager.getInstance().isBooked(channel("c3", "Travel")));
        assertEquals("订阅", label(page.getChannelBookBtn()));
        assertFalse(page.getChannelBookBtn().getSelectedState());
    }

    /** The page of a channel the user has not subscribed, with its subscribe button once the server's list allows it. */
    private SingleNormalChannelPageActivity travelPage() {
        SingleNormalChannelPageActivity page = (SingleNormalChannelPageActivity) open(router -> {
            news.store().add("channels", JsonParser.parseString("{\"id\":\"c3\",\"name\":\"Travel\"}").getAsJsonObject());
            news.store().add("documents", JsonParser.parseString("{\"docid\":\"t1\",\"title\":\"Trains\",\"channel\":\"c3\"}").getAsJsonObject());
            ChannelRouter.launchNormalChannel(router, channel("c3", "Travel"), "");
        });
        NewsServerRule.waitFor("the subscribe button", page.getChannelBookBtn()::isShown);
        return page;
    }

    /** The words the subscribe button shows. */
    private static String label(YdProgressButton button) {
        TextView text = App.find(button, TextView.class);
        return text.isShown() ? text.getText().toString() : "";
    }

    @Test
    public void job41_stockChannelPageListsItsDocuments() {
        Activity page = open(router -> ChannelRouter.launchStockChannel(router, channel("k1", "Stocks"), true));
        assertTrue(page instanceof SingleStockChannelPageActivity);
        NewRecyclerViewAdapter list = listOf(page);
        NewsServerRule.waitFor("the stock documents", () -> list.getNewsCount() == 2);
        assertEquals(List.of("Index up", "Index down"), titles(list));
    }

    /**
     * The home's search finds a stock by its code, and the stock row's add button adds it to the user's channels on
     * the server; a code that names no stock finds nothing.
     */
    @Test
    public void job41_searchFindsAStockByItsCodeAndAddsIt() {
        NavibarHomeActivity home = App.home();
        news.store().users().get(0).channels.remove("s1");   // a stock the user has not added
        Activity search = App.open(home, home.findViewById(R.id.txtSearch));
        RecyclerView hints = search.findViewById(R.id.hintList);
        App.find(search.getWindow().getDecorView(), EditText.class).setText("6000");
        NewsServerRule.waitFor("the stock", () -> App.shows(laidOut(hints), "Pudong Bank"));
        assertEquals(1, hints.getAdapter().getItemCount());
        View row = hints.getChildAt(0);
        assertTrue(App.shows(row, "600000"));

        App.tap(row.findViewById(R.id.stock_add));
        NewsServerRule.waitFor("the stock added", () -> news.store().users().get(0).channels.contains("s1"));
        NewsServerRule.waitFor("the row's added mark", () -> row.findViewById(R.id.stock_added).isShown());

        App.find(search.getWindow().getDecorView(), EditText.class).setText("999999");
        NewsServerRule.waitFor("the answer", () -> news.server().calls("channel/search-channel") == 2);
        NewsServerRule.waitFor("an empty list", () -> hints.getAdapter().getItemCount() == 0);
    }

    /** The list laid out on a screen, as Android lays it out. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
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
        Activity home = App.home();
        route.open(home);
        return App.start(shadowOf(home).getNextStartedActivity());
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

    /** The titles of the cards of the home's list, those below the window too. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ListItem<?> row = (ListItem<?>) list.getAdapter().getItem(i);
            if (row.card != null) {
                titles.add(row.card.title);
            }
        }
        return titles;
    }

    private static List<String> titles(NewRecyclerViewAdapter list) {
        List<String> titles = new ArrayList<>();
        for (Card card : list.getDatalist()) {
            titles.add(card.title);
        }
        return titles;
    }

    /** Whether a text view holding the text is on the screen. */
    private static boolean onScreen(View view, String text) {
        TextView found = App.findText(view, text);
        return found != null && found.getGlobalVisibleRect(new Rect());
    }

    private static <T> T find(Activity activity, Class<T> type) {
        T found = App.find(activity.getWindow().getDecorView(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
        }
        return found;
    }

    /** The beauty channel's prompt, which nothing in this version shows (the test makes it on the home screen), shows its button. */
    @Test
    public void job5_theBeautyChannelPromptShowsOnTheHome() {
        NavibarHomeActivity home = App.home();
        Dialog prompt = new BeautyChannelPromptDialog(home) { };
        prompt.show();
        assertTrue(prompt.findViewById(R.id.seeBeauty).isShown());
    }

    /** The add-to-desktop prompt, which nothing in this version shows (made on the home screen), asks, and its no closes it. */
    @Test
    public void job5_theShortcutPromptShowsOnTheHomeAndCloses() {
        NavibarHomeActivity home = App.home();
        Dialog prompt = new CreateShortcutPromptDialog(home) { };
        prompt.show();
        assertTrue(App.shows(prompt.getWindow().getDecorView(), "添加到桌面"));
        prompt.findViewById(R.id.btnNo).performClick();
        assertFalse(prompt.isShowing());
    }

    /** The recommended app's prompt, which nothing in this version shows (made on the home screen), shows its open button. */
    @Test
    public void job5_theRecommendedAppPromptShowsOnTheHome() {
        NavibarHomeActivity home = App.home();
        Dialog prompt = new RecommendedAppPromptDialog(home) { };
        prompt.show();
        assertTrue(prompt.findViewById(R.id.open).isShown());
    }

    /**
     * Job 42: on a phone's screen the city picker that the local weather card's 切换城市 opens shows the
     * names of its cities, each a whole line high.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job42_cityPickerShowsItsCitiesNamesOnAPhonesScreen() {
        news.store().add("channels", JsonParser.parseString("{'id':'c6','name':'Local','fromId':'c6','type':'local'}").getAsJsonObject());
        news.store().add("documents", JsonParser.parseString("{'docid':'w1','ctype':'weather','channel':'c6','temperature':'21',"
                + "'weather_phenomena':'Sunny'}").getAsJsonObject());
        NavibarHomeActivity home = App.home();
        App.tap(App.findText(home.findViewById(R.id.navi_tabs), "Local"));
        View local = ((ChannelPagerAdapter2) ((ViewPager) home.findViewById(R.id.navi_pager)).getAdapter()).getFragment(6).getView();
        NewsServerRule.waitFor("the weather card", () -> App.shows(local, "Sunny"));
        Activity picker = App.open(home, App.findText(App.find(local, WeatherCardView.class), "切换城市"));
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[]{"北京", "天津", "上海"}) {
            TextView city = App.findText(picker.getWindow().getDecorView(), name);
            Rect shown = new Rect();
            assertTrue(name, city.getGlobalVisibleRect(shown));
            assertTrue(name + ": " + shown, shown.height() >= city.getLineHeight() && shown.width() >= city.getPaint().measureText(name));
        }
    }

    /** On a phone's screen a channel page of two stories shows both cards, each with its title and source. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job5_channelPageShowsBothStoriesWithTheirSourcesOnAPhonesScreen() {
        news.store().add("channels", JsonParser.parseString("{'id':'c8','name':'Hills','fromId':'c8'}").getAsJsonObject());
        news.store().add("documents", JsonParser.parseString("{'docid':'h1','title':'Hill walk of the week','source':'Hills Post','channel':'c8'}").getAsJsonObject());
        news.store().add("documents", JsonParser.parseString("{'docid':'h2','title':'Snow on the pass','source':'Pass Report','channel':'c8'}").getAsJsonObject());
        Activity page = App.channelPage(App.home(), "c8", "Hills");
        assertTrue(page instanceof SingleNormalChannelPageActivity);
        NewsServerRule.waitFor("the stories", () -> listOf(page).getNewsCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = find(page, RecyclerView.class);
        for (String text : new String[]{"Hill walk of the week", "Hills Post", "Snow on the pass", "Pass Report"}) {
            assertTrue(text, onScreen(list, text));
        }
    }
}
