package com.wellatro.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.EntryActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import unnamed.ChannelItem;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 17, search: text selected in another app reaches the search page through the entry page, with channel
 * suggestions from the stand-in; searching opens the words as a keyword channel, which lists the stand-in's documents
 * that name them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
            + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Robots win the cup\",\"text\":\"Body\",\"channel\":\"c1\"},"
            + "{\"docid\":\"d2\",\"title\":\"Rain tomorrow\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    @Before
    public void startAsGuest() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    @Test
    public void selectedTextIsSearched() {
        Intent selected = new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "Robots");
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, selected).setup().get();
        // (when the account manager has not seen the start's guest yet, the entry page makes one first)
        NewsServerRule.waitFor("the entry page", entry::isFinishing);
        Intent search = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchChannelActivity.class.getName(), search.getComponent().getClassName());
        SearchChannelActivity page = Robolectric.buildActivity(SearchChannelActivity.class, search).setup().get();
        TextView keyword = page.findViewById(R.id.edtKeyword);
        assertEquals("Robots", keyword.getText().toString());
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the words open as a keyword channel
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals("Robots", ((ChannelItem) results.getSerializableExtra("channel")).name);
        assertEquals(1, news.server().calls("channel/recommend-channel"));
        // the keyword channel lists the documents that name the words; its list takes the answer once it stands
        // in the middle of the screen, and looks again every 300 ms
        Activity channel = Robolectric.buildActivity(BookedChannelContentActivity.class, results).setup().get();
        View screen = channel.getWindow().getDecorView();
        NewsServerRule.waitFor("the matching news", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return App.shows(screen, "Robots win the cup");
        });
        assertFalse(App.shows(screen, "Rain tomorrow"));
    }
}
