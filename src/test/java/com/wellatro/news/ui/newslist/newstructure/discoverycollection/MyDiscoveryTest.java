/*
 * Drives the app against a fake news server under Robolectric, where the rule's JSON seeds the
 * channels, documents and discovery album that both tests read back through the UI. One test opens
 * the Discover channel, finds the gallery card, taps its header and follows the started intent
 * into the theme list. The other logs a user in by cookie, hosts the my-discovery fragment on its
 * own and binds its first row. The card helper creates and binds rows the way the list would, so
 * holders are checked without scrolling.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverListViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverTipCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListActivity;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryFragment;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.UserManager;

/**
 * Job 35, the discovery collection: a discovery gallery in a channel's feed opens its album's list of themes, and
 * the "my discovery" tab lists the themes the user subscribed to, all from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDiscoveryTest {
    /**
     * Channels t1 and t2 carry theme_type and theme_doc_count, which the theme rows turn into
     * subtitles; the gallery g1 points through actionType discover_album to album a1, whose themes
     * are t1 and t2.
     */
    @Rule
    public NewsServerRule news = new NewsServerRule("{\"channels\":["
            + "{\"id\":\"t1\",\"name\":\"Theme one\",\"theme_type\":\"article\",\"theme_doc_count\":12},"
            + "{\"id\":\"t2\",\"name\":\"Theme two\",\"theme_type\":\"shortvideo\",\"theme_doc_count\":3},"
            + "{\"id\":\"c1\",\"name\":\"Plain channel\",\"fromId\":\"c1\"},"
            + "{\"id\":\"c2\",\"name\":\"Discover\",\"fromId\":\"c2\"}],"
            + "\"documents\":[{\"docid\":\"g1\",\"ctype\":\"loading_gallery\",\"channel\":\"c2\","
            + "\"cardDisplayInfo\":{\"actionType\":\"discover_album\",\"action\":\"a1\"},\"contents\":["
            + "{\"picUrl\":\"http://img.example/1.jpg\",\"title\":\"One\"},"
            + "{\"picUrl\":\"http://img.example/2.jpg\",\"title\":\"Two\"},"
            + "{\"picUrl\":\"http://img.example/3.jpg\",\"title\":\"Three\"}]},"
            + "{\"docid\":\"d1\",\"title\":\"A theme's article\",\"channel\":\"t1\"}],"
            + "\"discover_albums\":[{\"album_id\":\"a1\",\"name\":\"Weekend\",\"description\":\"Themes for the weekend\","
            + "\"themes\":[\"t1\",\"t2\"]}]}");

    @Test
    public void aDiscoveryGalleryInTheFeedOpensItsAlbumsThemes() {
        Activity page = App.channelPage(App.home(), "c2", "Discover");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        // card() throws when no row of the wanted holder exists yet, so the feed must have loaded
        // past a single row before it searches.
        NewsServerRule.waitFor("the gallery", () -> feed.getAdapter().getItemCount() > 1);
        RecyclerView.ViewHolder gallery = card(feed, DiscoveryPicCardViewHolder.class);
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap goes to the header view inside the card rather than the whole row; album a1 is
        // the one that opens, since its description shows in the list.
        gallery.itemView.findViewById(R.id.headerView).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ThemeDiscoverListActivity.class.getName(), opened.getComponent().getClassName());
        Activity themes = App.start(opened);
        RecyclerView list = App.find(themes.getWindow().getDecorView(), RecyclerView.class);
        // Album a1 names two themes, so more than two rows means the tip row and both themes are
        // present.
        NewsServerRule.waitFor("the themes", () -> list.getAdapter().getItemCount() > 2);
        RecyclerView.ViewHolder tip = card(list, ThemeDiscoverTipCardViewHolder.class);
        TextView album = tip.itemView.findViewById(R.id.id_0x7f0a1051);
        // The album's description shows wrapped in em dashes with a space on each side.
        assertEquals("— Themes for the weekend —", album.getText().toString());
        RecyclerView.ViewHolder theme = card(list, ThemeDiscoverListViewHolder.class);
        TextView title = theme.itemView.findViewById(R.id.id_0x7f0a104f);
        assertEquals("Theme one", title.getText().toString());
    }

    @Test
    public void myDiscoveryListsSubscribedThemes() {
        // One theme and one plain channel are subscribed; the count of one checked below shows
        // that only t2 is listed and c1 is left out.
        Store.User user = news.store().addUser("reader", "secret", false);
        user.channels.add("t2");
        user.channels.add("c1");
        // Without the cookie the fragment's requests would not be made as this user, and the
        // subscriptions above would not apply.
        UserManager.getInstance().setCookie(user.cookie);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyDiscoveryFragment tab = MyDiscoveryFragment.newInstance();
        // commitNow attaches the fragment at once, so its views and adapter exist before the wait
        // below reads tab.adapter.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        NewsServerRule.waitFor("the themes", () -> tab.adapter.getUserItemCount() > 0);
        assertEquals(1, tab.adapter.getUserItemCount());
        FrameLayout parent = new FrameLayout(host);
        RecyclerView.ViewHolder row = tab.adapter.createViewHolder(parent, tab.adapter.getItemViewType(0));
        tab.adapter.bindViewHolder(row, 0);
        assertEquals("Theme two", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        // The subtitle comes from t2's data: theme_doc_count 3 and theme_type shortvideo give
        // 3个短视频.
        assertEquals("3个短视频", ((TextView) row.itemView.findViewById(R.id.subtitle)).getText().toString());
    }

    /** The first row of a list that is a card of the given holder (not a header, footer or tip), made and bound as the list does. */
    private static RecyclerView.ViewHolder card(RecyclerView list, Class<?> holder) {
        // The search runs in adapter order, so the first matching position wins when several rows
        // share a holder.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            int type = list.getAdapter().getItemViewType(position);
            // Rows of these two reserved view types are never created, since they are not cards.
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, type);
                // The class must match exactly, so a subclass of the wanted holder does not count;
                // rows of other holders are created and then dropped without being bound.
                if (row.getClass() == holder) {
                    list.getAdapter().bindViewHolder(row, position);
                    return row;
                }
            }
        }
        // An AssertionError fails the test with the holder's name instead of leaving a null for
        // the caller to dereference.
        throw new AssertionError("no " + holder.getSimpleName() + " in the list");
    }
}
