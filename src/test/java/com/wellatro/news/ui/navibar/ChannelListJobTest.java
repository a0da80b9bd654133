package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;

import newsserver.App;
import newsserver.NewsServerRule;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChannelItem;
import unnamed.ChannelManager;

/**
 * Job 6, manage subscribed channels: the home's expand button opens the channel editor with the home group; in
 * sort mode channels are taken out with their close buttons (never the last one after the first), one of the other
 * channels is added, and leaving the editor saves the group on the stand-in; the home group takes the added channel
 * from the server, and not one that the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":["
            + "{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Tech\",\"fromId\":\"c2\"},"
            + "{\"id\":\"c3\",\"name\":\"Sports\",\"fromId\":\"c3\"},{\"id\":\"c4\",\"name\":\"Travel\",\"fromId\":\"c4\"}],"
            + " \"documents\":[{\"docid\":\"d1\",\"channel\":\"c1\",\"title\":\"Park opens\"}]}");

    private NavibarHomeActivity home;
    private Activity editor;
    private DynamicGridView grid;

    @Before
    public void openTheEditorFromTheHome() {
        home = App.home();
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Park opens"));
        // a channel the guest has not subscribed, which the editor offers
        JsonObject music = new JsonObject();
        music.addProperty("id", "c5");
        music.addProperty("name", "Music");
        music.addProperty("fromId", "c5");
        news.store().add("channels", music);
        editor = App.open(home, home.findViewById(R.id.imv_channel_expand));
        assertEquals(GroupChannelListEditActivity.class, editor.getClass());
        grid = editor.findViewById(R.id.channels_grid);
        assertEquals(4, grid.getAdapter().getCount());
    }

    private void close(int position) {
        App.tap(grid.getChildAt(position).findViewById(R.id.closeBtn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the zoom-out before it goes
    }

    @Test
    public void editedGroupIsSavedOnTheServer() throws InterruptedException {
        GridView others = editor.findViewById(R.id.add_channels_grid);
        NewsServerRule.waitFor("the other channels", () -> others.getAdapter().getCount() == 1);
        App.tap(editor.findViewById(R.id.sortBtn));
        close(2);   // Sports
        close(2);   // Travel
        close(1);   // Tech, the last after the first: refused
        assertEquals(editor.getString(R.string.group_choose_at_least_one_channel),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTxt)).getText().toString());
        assertEquals(2, grid.getAdapter().getCount());
        App.tap(editor.findViewById(R.id.sortBtn));
        others.performItemClick(others.getChildAt(0), 0, 0);
        assertEquals("Music", ((ChannelItem) grid.getAdapter().getItem(2)).name);

        editor.onBackPressed();
        NewsServerRule.waitFor("the saved group", editor::isFinishing);
        assertEquals(Arrays.asList("c1", "c2", "c5"), news.store().users().get(0).channels);
        // the home group lost both and took the added one, which the home's tabs show and the editor lists again
        NewsServerRule.waitFor("the home group", () -> homeGroup().equals(Arrays.asList("c1", "c2", "c5")));
        NewsServerRule.waitFor("the home's new tab", () -> App.shows(home, "Music"));
        Thread.sleep(1000);   // the expand button takes no second tap within a second of the first (by the wall clock)
        GridView again = App.open(home, home.findViewById(R.id.imv_channel_expand)).findViewById(R.id.channels_grid);
        assertEquals("Music", ((ChannelItem) again.getAdapter().getItem(2)).name);
    }

    @Test
    public void aChannelTheServerRefusesDoesNotJoin() {
        GridView others = editor.findViewById(R.id.add_channels_grid);
        NewsServerRule.waitFor("the other channels", () -> others.getAdapter().getCount() == 1);
        news.store().remove("channels", news.store().channel("c5"));   // the server no longer knows Music
        others.performItemClick(others.getChildAt(0), 0, 0);
        int syncs = news.server().calls("user/get-info");
        editor.onBackPressed();
        NewsServerRule.waitFor("the group fetched and synced", () -> news.server().calls("user/get-info") > syncs);
        assertEquals(1, news.server().calls("channel/get-channels"));
        assertEquals(Arrays.asList("c1", "c2", "c3", "c4"), news.store().users().get(0).channels);
        assertEquals(Arrays.asList("c1", "c2", "c3", "c4"), homeGroup());
    }

    private static List<String> homeGroup() {
        List<String> ids = new ArrayList<>();
        for (ChannelItem channel : ChannelManager.getInstance().getChannelList("g181")) {
            ids.add(channel.id);
        }
        return ids;
    }

    @Test
    public void leavingUnchangedSendsNothing() {
        App.tap(editor.findViewById(R.id.sortBtn));
        App.tap(editor.findViewById(R.id.sortBtn));
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(0, news.server().calls("channel/batch-modify"));
        assertEquals(Arrays.asList("c1", "c2", "c3", "c4"), news.store().users().get(0).channels);
    }

    /**
     * The group screen in edit mode (nothing in the program opens it so, so its intent starts it): two of the home
     * group's channels picked and the finish button tapped save the group on the server and close the screen.
     */
    @Test
    public void groupEditedOnTheGroupScreenIsSavedOnTheServer() {
        Activity group = App.start(new android.content.Intent(home, GroupCreateActivity.class)
                .putExtra("is_edit", true).putExtra("group_name", "Home"));
        android.widget.ListView channels = group.findViewById(R.id.listview);
        for (String name : new String[]{"Home", "Sports"}) {
            for (int i = 0; i < channels.getAdapter().getCount(); i++) {
                if (name.equals(((unnamed.Channel) channels.getAdapter().getItem(i)).name)) {
                    channels.performItemClick(channels.getChildAt(i), i, i);
                }
            }
        }
        App.tap(App.findText(group.findViewById(R.id.right_button), "完成"));
        NewsServerRule.waitFor("the saved group", group::isFinishing);
        assertEquals(Arrays.asList("c1", "c3"), news.store().users().get(0).channels);
        // the home group takes the saved one, and the sync that the save starts ends (before the next test's app)
        NewsServerRule.waitFor("the synced group", () -> !ChannelManager.getInstance().isSyncing());
        assertEquals(Arrays.asList("c1", "c3"), homeGroup());
    }
}
