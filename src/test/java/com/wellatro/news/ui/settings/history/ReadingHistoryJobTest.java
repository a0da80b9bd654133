/*
 * Checks the me tab's history and push rows against a server seeded with four documents and one
 * push, for d3. The history test reads one article from the c1 channel page and one from the home
 * feed, and waits until HipuDBUtil holds both. It then opens the history list, compares the titles
 * after sorting, and expects the clear button to empty the adapter at once. The push tests open
 * the push list from the me tab and count push/get-push calls: one for the first page, and a
 * second after scrolling to the last row. ScriptRecordingWebView is installed as a shadow for
 * every test in the class.
 */
package com.wellatro.news.ui.settings.history;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;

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

/**
 * Job 23: an article read from a channel page and one read from the home feed are in the reading history that the
 * history row of the home's 我 tab opens, and clearing the history empties it; the tab's push row lists the news the
 * server pushed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class ReadingHistoryJobTest {
    /**
     * d1 is read on the channel page, d4 from the home feed, d2 stays unread, and d3 is the single
     * pushed document.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d4\",\"title\":\"Read at home\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d1\",\"title\":\"Read me\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Not read\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d3\",\"title\":\"Pushed story\",\"text\":\"Body\",\"channel\":\"c1\"}],"
          + " \"pushes\":[{\"docid\":\"d3\"}]}");

    @Test
    public void anArticleReadIsInTheHistoryTheMePageOpens() {
        NavibarHomeActivity home = App.home();
        Activity page = App.channelPage(home, "c1", "Home");
        RecyclerView list = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        // A one-element array lets the waitFor lambda hand the found row out, since a local
        // captured by a lambda must be effectively final.
        View[] card = new View[1];
        NewsServerRule.waitFor("the document's card", () -> {
            // Each poll re-reads the item count, so cards that arrived since the last poll are
            // tried, and the loop stops once a card is found.
            for (int i = 0; card[0] == null && i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) <= Integer.MIN_VALUE + 1) {
                    continue; // the refresh header and footer rows, whose one view the list may hold already
                }
                // Holders are created and bound by hand so each card's text can be searched
                // without the list laying it out.
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(row, i);
                // card[0] goes back to null when the row lacks the title, which keeps the loop
                // going to the next item.
                card[0] = App.findText(row.itemView, "Read me") != null ? row.itemView : null;
            }
            return card[0] != null;
        });
        App.open(page, card[0]);
        // The first read has to be in the history database before the second article is opened.
        NewsServerRule.waitFor("the article read", () -> HipuDBUtil.getHistoryCards(0, 1).size() == 1);
        // and one read from the home feed, whose cards open the other article page (ui/content/NewsActivity)
        NewsServerRule.waitFor("the home feed", () -> App.shows(home, "Read at home"));
        // The home's card must open NewsActivity, and the wait below then needs two records.
        assertEquals(NewsActivity.class, App.open(home, App.findText(home.getWindow().getDecorView(), "Read at home")).getClass());
        NewsServerRule.waitFor("the second article read", () -> HipuDBUtil.getHistoryCards(0, 2).size() == 2);

        Activity history = App.open(home, App.meTab(home).findViewById(R.id.line_history));
        assertEquals(ReadingHistoryActivity.class, history.getClass());
        ListView records = history.findViewById(R.id.lsv_reading_history);
        // The history adapter fills later, so the test waits for exactly two rows.
        NewsServerRule.waitFor("the articles in the history", () -> records.getAdapter().getCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each row is built from the adapter with no convert view, and its news_title text is
            // read.
            titles.add(((TextView) records.getAdapter().getView(i, null, records).findViewById(R.id.news_title)).getText().toString());
        }
        // Sorting by natural order keeps the check independent of the order in which the list
        // shows the two reads.
        titles.sort(null);
        assertEquals(List.of("Read at home", "Read me"), titles);

        App.tap(history.findViewById(R.id.right_button));   // the toolbar's clear button
        // The count is checked right after the tap, with no wait, so clearing must update the
        // adapter before the tap returns.
        assertEquals(0, records.getAdapter().getCount());
    }

    @Test
    public void theNewsPushedAreListedFromTheMePage() {
        NavibarHomeActivity home = App.home();
        Activity pushed = App.open(home, App.meTab(home).findViewById(R.id.line_push));
        assertEquals(PushNewsListActivity.class, pushed.getClass());
        ListView list = App.find(pushed.findViewById(R.id.fragment_container), ListView.class);
        // The adapter can still be null while the fragment loads, so it is checked before rowWith
        // uses it.
        NewsServerRule.waitFor("the pushed news", () -> list.getAdapter() != null && rowWith(list, "Pushed") != null);
        // Unpushed d2 must not appear, and the list must have come from a single get-push call.
        assertEquals(null, rowWith(list, "Not read"));
        assertEquals(1, news.server().calls("push/get-push"));
    }

    /**
     * Returns the first view holding the text in any row the adapter builds, or null. Each row is
     * built fresh with no convert view.
     */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = App.findText(list.getAdapter().getView(i, null, list), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void thePushListAsksForTheNextPageWhenScrolledToItsEnd() {
        // Adds 35 pushed documents on top of the seeded push of d3, so the list holds 36 pushes
        // and a second page is expected.
        for (int i = 0; i < 35; i++) {
            JsonObject doc = new JsonObject();
            doc.addProperty("docid", "p" + i);
            doc.addProperty("title", "Pushed " + i);
            doc.addProperty("channel", "c1");
            news.store().add("documents", doc);
            JsonObject push = new JsonObject();
            push.addProperty("docid", "p" + i);
            news.store().add("pushes", push);
        }
        NavibarHomeActivity home = App.home();
        Activity pushed = App.open(home, App.meTab(home).findViewById(R.id.line_push));
        ListView list = App.find(pushed.findViewById(R.id.fragment_container), ListView.class);
        // The first page counts as loaded once Pushed 28 is among its rows.
        NewsServerRule.waitFor("the first page", () -> list.getAdapter() != null && rowWith(list, "Pushed 28") != null);

        // Selecting the last row moves the list to its end, which must bring the get-push count to
        // exactly two.
        list.setSelection(list.getAdapter().getCount() - 1);
        NewsServerRule.waitFor("the next page asked for", () -> news.server().calls("push/get-push") == 2);
    }
}
