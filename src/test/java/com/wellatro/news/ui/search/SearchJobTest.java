package com.wellatro.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.EntryActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageFragment;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.ChannelItem;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 17, search, from the home's search bar: the words typed are offered as the stand-in's channels that name
 * them, and a picked channel opens with its documents; searching the words opens them as a keyword channel, which
 * lists the stand-in's documents that name them (an empty search opens nothing). Text selected in another app
 * reaches the same page through the entry page. A feed card's related channel opens the keyword's result page, whose
 * tabs list all that names it, its videos and its we-media accounts (a row with its name and follow button, which follows
 * the account on the server, and which opens the account's page).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
            + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Robots win the cup\",\"text\":\"Body\",\"channel\":\"c1\"},"
            + "{\"docid\":\"d2\",\"title\":\"Rain tomorrow\",\"text\":\"Body\",\"channel\":\"c1\"},"
            + "{\"docid\":\"d3\",\"title\":\"Arm kits\",\"text\":\"Robot arms\",\"channel\":\"c9\"}]}");

    /** The home, then its search bar; a channel of robots the guest has not subscribed joins the server. */
    private SearchChannelActivity searchFromTheHome() {
        NavibarHomeActivity home = App.home();
        for (String[] c : new String[][]{{"c9", "Robotics"}, {"c8", "Weather"}}) {
            JsonObject channel = new JsonObject();
            channel.addProperty("id", c[0]);
            channel.addProperty("name", c[1]);
            channel.addProperty("fromId", c[0]);
            channel.addProperty("type", "channel");
            news.store().add("channels", channel);
        }
        return (SearchChannelActivity) App.open(home, home.findViewById(R.id.txtSearch));
    }

    /** Runs the page's list until it shows the text: it takes its answer once laid out, and looks every 300 ms. */
    private static void waitForText(Activity page, String text) {
        NewsServerRule.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return App.shows(page, text);
        });
    }

    @Test
    public void typedWordsOfferTheServersChannels() {
        SearchChannelActivity page = searchFromTheHome();
        ((TextView) page.findViewById(R.id.edtKeyword)).setText("robot");
        View hints = page.findViewById(R.id.hintList);
        NewsServerRule.waitFor("the hints", () -> App.shows(hints, "Robotics"));
        assertFalse(App.shows(hints, "Weather"));
        Activity channel = App.open(page, App.findText(hints, "Robotics"));
        assertEquals(ContentListActivity.class, channel.getClass());
        waitForText(channel, "Arm kits");
        // its one subscribe button adds the channel to the user's channels and then says so
        ArrayList<View> buttons = new ArrayList<>();
        channel.getWindow().getDecorView().findViewsWithText(buttons, channel.getString(R.string.book), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buttons.size());
        TextView book = channel.findViewById(R.id.txv_book_status);
        assertEquals(channel.getString(R.string.book), book.getText().toString());
        App.tap(channel.findViewById(R.id.btnbook));
        NewsServerRule.waitFor("the subscription", () -> news.store().users().get(0).channels.contains("c9"));
        NewsServerRule.waitFor("the booked button", () -> channel.getString(R.string.booked).contentEquals(book.getText()));
    }

    /** On a phone's screen, the offered channels get at least half of it below the search bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void typedWordsOfferChannelsInHalfOfAPhonesScreen() {
        SearchChannelActivity page = searchFromTheHome();
        ((TextView) page.findViewById(R.id.edtKeyword)).setText("robot");
        View hints = page.findViewById(R.id.hintList);
        NewsServerRule.waitFor("the hints", () -> App.shows(hints, "Robotics"));
        shadowOf(Looper.getMainLooper()).idle();
        App.assertShowsOnHalfTheScreen(hints);
    }

    @Test
    public void searchedWordsListTheDocumentsNamingThem() {
        SearchChannelActivity page = searchFromTheHome();
        TextView keyword = page.findViewById(R.id.edtKeyword);
        keyword.setText("   ");
        int toasts = ShadowToast.shownToastCount();
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());   // no keyword

        keyword.setText("Robot");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = App.start(shadowOf(page).getNextStartedActivity());
        assertEquals(BookedChannelContentActivity.class, results.getClass());
        waitForText(results, "Robots win the cup");
        // the two documents that name the words (one in its text), not the third
        assertEquals(2, App.find(App.find(results.getWindow().getDecorView(), NewsListView.class), ListView.class).getAdapter().getCount());
    }

    /**
     * The keyword's results page that the home channel's related-channels card (for "Robot") opens when tapped, the
     * channel "c9" holding the given documents.
     */
    private Activity resultsOfTheRelatedChannelsCard(String... docs) {
        NavibarHomeActivity home = App.home();
        news.store().add("documents", com.google.gson.JsonParser.parseString(
                "{'docid':'r1','channel':'c1','ctype':'clickRelatedChannel','title':'Related','channels':[{'name':'Robot','fromid':'c9'}]}").getAsJsonObject());
        for (String doc : docs) {
            news.store().add("documents", com.google.gson.JsonParser.parseString(doc).getAsJsonObject());
        }
        Activity channel = App.channelPage(home, "c1", "Home");
        // the card that the list's adapter makes and binds for the related channels (the list lays out only its first row here)
        RecyclerView feed = App.find(channel.getWindow().getDecorView(), RecyclerView.class);
        NewRecyclerViewAdapter cards = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> cards.getNewsCount() == 3);
        RecyclerView.ViewHolder related = cards.createViewHolder(feed, cards.getItemViewType(2));
        cards.bindViewHolder(related, 2);
        App.tap(App.findText(related.itemView, "Robot相关频道"));
        return App.start(shadowOf(channel).getNextStartedActivity());
    }

    /** The adapter's rows of a result tab's page. */
    private static int rows(Fragment results, int tab) {
        if (((SearchResultPageFragment) results).mPagerAdapter.getFragment(tab) == null) {
            return -1;
        }
        View page = ((SearchResultPageFragment) results).mPagerAdapter.getFragment(tab).getView();
        return ((NewRecyclerViewAdapter) App.find(page, RecyclerView.class).getAdapter()).getNewsCount();
    }

    @Test
    public void aRelatedChannelCardOpensTheKeywordsResultTabs() {
        news.store().add("channels", com.google.gson.JsonParser.parseString("{'id':'m1','name':'Robot Weekly','fromId':'m1','type':'media'}").getAsJsonObject());
        Activity results = resultsOfTheRelatedChannelsCard(
                "{'docid':'v1','channel':'c9','ctype':'video','title':'Robot dance','image':'http://img.example/v.jpg'}",
                "{'docid':'w1','channel':'c9','ctype':'wemedia','title':'Robot Weekly','wemedia_info':{'name':'Robot Weekly','fromId':'m1'}}");
        assertEquals(SearchResultPageActivity.class, results.getClass());
        Fragment page = ((FragmentActivity) results).getSupportFragmentManager().findFragmentById(R.id.id_0x7f0a0664);
        View tabs = results.findViewById(R.id.navi_tabs);
        for (String tab : new String[]{"All", "Videos", "We-Media"}) {
            assertTrue(tab, App.shows(tabs, tab));
        }
        // all that names the keyword; its videos; its we-media account, whose row opens the account's page
        NewsServerRule.waitFor("the results", () -> rows(page, 0) == 4);
        App.tap(App.findText(tabs, "Videos"));
        NewsServerRule.waitFor("the videos", () -> rows(page, 1) == 1);
        App.tap(App.findText(tabs, "We-Media"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the page makes its tabs again 4 s after it shows
        View wemedia = ((SearchResultPageFragment) page).mPagerAdapter.getFragment(2).getView();
        NewsServerRule.waitFor("the we-media row", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return App.shows(wemedia, "Robot Weekly");
        });
        // its follow button follows the account (in the guest's home group), which the server keeps
        App.tap(App.findText(wemedia, results.getString(R.string.wemedia_book)));
        NewsServerRule.waitFor("the follow", () -> news.store().users().get(0).channels.contains("m1"));
        NewsServerRule.waitFor("the followed button", () -> App.shows(wemedia, results.getString(R.string.wemedia_booked)));
        assertEquals(ProfileFeedActivityV2.class, App.open(results, App.findText(wemedia, "Robot Weekly")).getClass());
    }

    @Test
    public void textSelectedInAnotherAppIsSearched() {
        App.home();
        Intent selected = new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "Robots");
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, selected).setup().get();
        NewsServerRule.waitFor("the entry page", entry::isFinishing);
        Intent search = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchChannelActivity.class.getName(), search.getComponent().getClassName());
        SearchChannelActivity page = Robolectric.buildActivity(SearchChannelActivity.class, search).setup().get();
        TextView keyword = page.findViewById(R.id.edtKeyword);
        assertEquals("Robots", keyword.getText().toString());
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Robots", ((ChannelItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("channel")).name);
    }

    /** A browser link to a channel whose address is no web page's (ftp) opens the channel, not that address. */
    @Test
    public void browserLinkWithAnAddressOtherThanHttpOpensTheChannel() {
        App.home();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("wellatro://channel?channelid=c1&channelname=Home&url=ftp%3A%2F%2Ffiles.example%2Fa"));
        assertFalse(Robolectric.buildActivity(SearchResultPageActivity.class, link).setup().get().isFinishing());
    }

    /** Back on the search page from a channel that it opened, each change of the words asks the server once. */
    @Test
    public void wordsTypedAfterComingBackAskTheServerOnce() throws InterruptedException {
        SearchChannelActivity page = searchFromTheHome();
        TextView keyword = page.findViewById(R.id.edtKeyword);
        keyword.setText("robot");
        View hints = page.findViewById(R.id.hintList);
        NewsServerRule.waitFor("the hints", () -> App.shows(hints, "Robotics"));
        App.open(page, App.findText(hints, "Robotics"));
        Instrumentation back = InstrumentationRegistry.getInstrumentation();   // back from the channel
        back.callActivityOnPause(page);
        back.callActivityOnStop(page);
        back.callActivityOnRestart(page);
        back.callActivityOnStart(page);
        back.callActivityOnResume(page);
        int asked = news.server().calls("channel/search-channel");
        keyword.setText("weather");
        NewsServerRule.waitFor("the hints", () -> App.shows(hints, "Weather"));
        Thread.sleep(500);   // a second request, if any, lands too
        assertEquals(asked + 1, news.server().calls("channel/search-channel"));
    }

    /** Typed words that name a we-media account offer it among the channels. */
    @Test
    public void typedWordsOfferAWeMediaAccountToo() {
        news.store().add("channels", com.google.gson.JsonParser.parseString("{'id':'m2','name':'Robot Weekly','fromId':'m2','type':'media'}").getAsJsonObject());
        SearchChannelActivity page = searchFromTheHome();
        ((TextView) page.findViewById(R.id.edtKeyword)).setText("robot");
        View hints = page.findViewById(R.id.hintList);
        NewsServerRule.waitFor("the hints", () -> App.shows(hints, "Robot Weekly"));
    }

    /** A channel card in the keyword's results, tapped, opens its channel page, whose refresh knows it came from that card. */
    @Test
    public void aChannelCardInTheResultsMarksTheRefreshAsItsOwn() {
        Activity results = resultsOfTheRelatedChannelsCard(
                "{'docid':'s1','channel':'c9','ctype':'searchchannellist','title':'Robot channels','channels':[{'id':'c9','name':'Robotics'},{'id':'c7','name':'Robot arms'}]}");
        Fragment page = ((FragmentActivity) results).getSupportFragmentManager().findFragmentById(R.id.id_0x7f0a0664);
        NewsServerRule.waitFor("the results", () -> rows(page, 0) > 0);
        RecyclerView list = App.find(((SearchResultPageFragment) page).mPagerAdapter.getFragment(0).getView(), RecyclerView.class);
        RecyclerView.ViewHolder card = null;
        for (int i = 0; card == null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            if (row instanceof com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelViewHolder) {
                list.getAdapter().bindViewHolder(row, i);
                card = row;
            }
        }
        assertTrue(App.shows(card.itemView, "Robotics"));
        App.tap(card.itemView);
        assertEquals("channel_card_recommend", unnamed.RefreshFlagManager.getInstance().getSearchEntry());
    }
}
