/*
 * Robolectric tests that walk the radio screens against the server data in the rule. The Radio
 * channel's first card is a header whose book button opens the station list, and a station row
 * opens that station's programme list. Each step waits for the server-fed list to fill before
 * reading or tapping it, and idles the main looper a second before each tap so the tap is not
 * dropped. The two later tests recreate the station or programme activity to check what survives a
 * rotation, and the helpers count, build and search rows without relying on the list's own layout
 * pass.
 */
package com.wellatro.news.ui.newslist.newstructure.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BroadCastingStationTitleCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.audio.BroadcastStationViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.audio.FMContentViewHolder;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListActivity;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 32, FM: a channel's radio header opens the user's stations, and a station opens its page with its programmes,
 * all from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FmStationTest {
    /**
     * Written with single quotes, which the replace turns into JSON's double quotes, so the JSON
     * needs no escaping; f1's two audio documents are the two programmes the programme list waits
     * for.
     */
    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Radio','fromId':'c2'},"
            + "{'id':'f1','name':'Music FM','fromId':'fm1','type':'fm','image':'http://img.example/fm1.jpg'}],"
            + "'documents':[{'docid':'n1','ctype':'fm_navigation','title':'Radio','channel':'c2'},"
            + "{'docid':'a1','ctype':'audio','title':'Morning songs','source':'Music FM','display_scope':'fm',"
            + "'audio_url':'http://audio.example/a1.mp3','date':'2024-05-01 08:00:00','channel':'f1'},"
            + "{'docid':'a2','ctype':'audio','title':'Evening songs','source':'Music FM','display_scope':'fm',"
            + "'audio_url':'http://audio.example/a2.mp3','date':'2024-05-01 20:00:00','channel':'f1'}]}")
            .replace('\'', '"'));

    @Test
    public void aStationOfTheUserOpensItsProgrammes() {
        Activity page = App.channelPage(App.home(), "c2", "Radio");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        // The feed fills asynchronously from the server, so poll until the adapter has at least
        // one news item.
        NewsServerRule.waitFor("the radio header", () -> count(feed) > 0);
        RecyclerView.ViewHolder header = firstCard(feed);
        assertEquals(BroadCastingStationTitleCardViewHolder.class, header.getClass());
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap goes to the header's book view, not to the card itself.
        header.itemView.findViewById(R.id.book).performClick();

        // Robolectric records the started intent rather than launching it, so it is taken from the
        // page and started here.
        Activity stations = App.start(shadowOf(page).getNextStartedActivity());
        assertEquals(FMStationActivity.class, stations.getClass());
        RecyclerView stationList = App.find(stations.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the stations", () -> count(stationList) > 0);
        RecyclerView.ViewHolder station = firstCard(stationList);
        assertEquals(BroadcastStationViewHolder.class, station.getClass());
        // The station row must show both the station's name and a programme title.
        assertTrue(texts(station.itemView).containsAll(List.of("Music FM", "Morning songs")));
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        station.itemView.performClick();

        Activity programmes = App.start(shadowOf(stations).getNextStartedActivity());
        assertEquals(FMContentListActivity.class, programmes.getClass());
        RecyclerView list = App.find(programmes.getWindow().getDecorView(), RecyclerView.class);
        // Exactly 2, so the wait fails if programmes from other channels leak into the list.
        NewsServerRule.waitFor("the programmes", () -> count(list) == 2);
        RecyclerView.ViewHolder programme = firstCard(list);
        assertEquals(FMContentViewHolder.class, programme.getClass());
        assertTrue(texts(programme.itemView).contains("Morning songs"));
    }

    /**
     * Counts through the adapter's news count rather than getItemCount, so refresh header and
     * footer rows never make an empty list look filled.
     */
    private static int count(RecyclerView list) {
        return ((INewsAdapter) list.getAdapter()).getNewsCount();
    }

    /** The first row of a list that is a card (not its refresh header or footer), made and bound as the list does. */
    private static RecyclerView.ViewHolder firstCard(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            // These two view types are the refresh header and footer rows, which are skipped.
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                // A fresh holder is created and bound instead of reading the list's children, so
                // no layout pass is needed, and its bound click listeners still fire on
                // performClick.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(holder, position);
                return holder;
            }
        }
        // Reached when the adapter is empty or holds only header and footer rows.
        throw new AssertionError("no card in the list");
    }

    /**
     * Depth-first over the view tree, collecting every TextView's text in tree order; any other
     * leaf view adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The user's stations, turned with the screen, are made again from their saved state and still list the station. */
    @Test
    public void theStationsTurnedStillListTheStation() {
        Activity page = App.channelPage(App.home(), "c2", "Radio");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the radio header", () -> count(feed) > 0);
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        firstCard(feed).itemView.findViewById(R.id.book).performClick();
        // Built through an ActivityController rather than App.start, so the test can call recreate
        // on it later.
        ActivityController<FMStationActivity> stations = Robolectric.buildActivity(FMStationActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        // The RecyclerView is looked up on each poll, since it belongs to whatever activity
        // instance the controller currently holds.
        NewsServerRule.waitFor("the stations", () -> count(App.find(stations.get().getWindow().getDecorView(), RecyclerView.class)) > 0);
        // Destroys the activity and builds a new one from its saved state, so every view found
        // before this refers to the old instance.
        stations.recreate();
        RecyclerView stationList = App.find(stations.get().getWindow().getDecorView(), RecyclerView.class);
        // The null check comes first, so a missing list fails with the message instead of a
        // NullPointerException.
        assertTrue("the stations' list shows", stationList != null && stationList.isShown());
        NewsServerRule.waitFor("the stations again", () -> count(stationList) > 0);
        assertTrue(texts(firstCard(stationList).itemView).contains("Music FM"));
    }

    /** A station's programmes, turned with the screen, show one list, not the restored one and a new one over it. */
    @Test
    public void theProgrammesTurnedShowOneList() {
        Activity page = App.channelPage(App.home(), "c2", "Radio");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the radio header", () -> count(feed) > 0);
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        firstCard(feed).itemView.findViewById(R.id.book).performClick();
        Activity stations = App.start(shadowOf(page).getNextStartedActivity());
        RecyclerView stationList = App.find(stations.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the stations", () -> count(stationList) > 0);
        // The same one-second idle as before the other taps, so this station tap is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        firstCard(stationList).itemView.performClick();
        ActivityController<FMContentListActivity> programmes = Robolectric.buildActivity(FMContentListActivity.class,
                shadowOf(stations).getNextStartedActivity()).setup();
        NewsServerRule.waitFor("the programmes", () -> count(App.find(programmes.get().getWindow().getDecorView(), RecyclerView.class)) == 2);
        programmes.recreate();
        // Runs the work posted during recreation, such as fragment transactions, before the lists
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup frame = programmes.get().findViewById(R.id.frame_layout);
        // A restored list fragment with a new one added on top would give 2 here.
        assertEquals("programme lists on the page", 1, lists(frame));
        RecyclerView list = App.find(frame, RecyclerView.class);
        NewsServerRule.waitFor("the programmes again", () -> count(list) == 2);
        assertTrue(texts(firstCard(list).itemView).contains("Morning songs"));
    }

    private static int lists(View view) {
        // Stops at a RecyclerView without looking inside it, so lists nested in a list's rows are
        // not counted twice.
        if (view instanceof RecyclerView) {
            return 1;
        }
        int found = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += lists(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }
}
