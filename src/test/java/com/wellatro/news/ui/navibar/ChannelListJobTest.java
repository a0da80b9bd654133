package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NewUserGuideActivity;

import newsserver.NewsServerRule;
import newsserver.Store;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Job 6, manage subscribed channels: the channel editor shows the home group's channels; a channel taken out
 * while editing goes to the other channels, and leaving the editor saves the group on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":["
            + "{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Tech\",\"fromId\":\"c2\"},"
            + "{\"id\":\"c3\",\"name\":\"Sports\",\"fromId\":\"c3\"}]}");

    @Before
    public void startAsGuest() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        Robolectric.buildActivity(NavibarHomeActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
    }

    @Test
    public void removedChannelLeavesTheGroupOnTheServer() {
        Intent intent = new Intent().putExtra("channel_id", "c1");
        ChannelListActivity editor = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        DynamicGridView grid = editor.findViewById(R.id.grid);
        NewsServerRule.waitFor("the group's channels", () -> grid.getAdapter().getCount() == 3);
        editor.findViewById(R.id.doneButton).performClick();
        assertTrue(ChannelListActivity.isEditing(editor));
        grid.performItemClick(grid, 2, 2);
        assertEquals(2, grid.getAdapter().getCount());
        GridView others = editor.findViewById(R.id.other_channel_grid);
        assertEquals("Sports", ((unnamed.ChannelItem) others.getAdapter().getItem(0)).name);

        editor.onBackPressed();
        Store.User user = news.store().users().get(0);
        NewsServerRule.waitFor("the saved group", editor::isFinishing);
        assertEquals(Arrays.asList("c1", "c2"), user.channels);
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
