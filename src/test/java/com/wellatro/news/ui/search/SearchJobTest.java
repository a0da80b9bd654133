package com.wellatro.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.EntryActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;

import unnamed.ChannelItem;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 17, search: text selected in another app reaches the search page through the entry page, with channel
 * suggestions from the stand-in; searching opens the words as a keyword channel.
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
        assertTrue(entry.isFinishing());
        Intent search = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchChannelActivity.class.getName(), search.getComponent().getClassName());
        SearchChannelActivity page = Robolectric.buildActivity(SearchChannelActivity.class, search).setup().get();
        TextView keyword = page.findViewById(R.id.edtKeyword);
        assertEquals("Robots", keyword.getText().toString());
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the words open as a keyword channel (its news list is the feed part's), and go to the search history
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals("Robots", ((ChannelItem) results.getSerializableExtra("channel")).name);
        assertEquals(1, news.server().calls("channel/recommend-channel"));
    }
}
