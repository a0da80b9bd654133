package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.extensions.ximalaya.XimalayaTimerSelectFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import newsserver.App;
import unnamed.TimerOption;
import unnamed.XimalayaOptions;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Job 33, audio albums: an album card in a channel's feed opens the album's page with its tracks from the server,
 * and a tapped track becomes the player's play list (the Ximalaya stand-in keeps it and plays nothing); the
 * recently-listened card opens the rankings, whose rank list shows its albums; the play-list sheet of an album (which
 * nothing in the app opens) shows its tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPlayListTest {
    @Rule
    public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Audio','fromId':'c2'}],"
            + "'documents':[{'docid':'x1','ctype':'album','title':'Album','channel':'c2',"
            + "'image':'http://img.example/x1.jpg','include_track_count':2},"
            + "{'docid':'r1','ctype':'recently_listened','channel':'c2'}],"
            + "'xima_albums':[{'docid':'x1','id':7,'title':'Album',"
            + "'tracks':[{'track_id':1,'track_title':'One','order_num':0,'duration':60},"
            + "{'track_id':2,'track_title':'Two','order_num':1,'duration':60}]},"
            + "{'docid':'x2','id':8,'title':'Second album','tracks':[{'track_id':3,'track_title':'Three','order_num':0,'duration':60}]}],"
            // a rank list naming an album the server lacks lists the others
            + "'xima_ranks':[{'key':'hot','kind':'album','rank_list_id':11,'name':'Daily','albums':['x2','x9','x1']},"
            + "{'key':'hot','kind':'album','rank_list_id':12,'name':'Weekly','albums':['x1']}]}").replace('\'', '"'));

    @Test
    public void playListShowsTheAlbumsTracksAndPlaysTheTappedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayListBottomFragment sheet = PlayListBottomFragment.newInstance(new PlayListBottomFragment.ArgumentBuilder()
                .albumId("7").setPaidOrNot(false).setAlbumDocId("x1"));
        sheet.show(host.getSupportFragmentManager(), "play_list");
        NewsServerRule.waitFor("the list", () -> sheet.getChildFragmentManager().getFragments().size() == 1
                && ((XimaFragment) sheet.getChildFragmentManager().getFragments().get(0)).adapter.getDataList().size() == 2);
        XimaFragment list = (XimaFragment) sheet.getChildFragmentManager().getFragments().get(0);
        assertEquals("Two", list.adapter.getDataList().get(1).getTrackTitle());

        list.adapter.itemClickListener.onClick(1);
        assertEquals(2, XimaPlayerHelper.getInstance().getPlayList().size());
        assertEquals("Two", ((Track) XimaPlayerHelper.getInstance().getCurrSound()).getTrackTitle());
    }

    @Test
    public void anAlbumInTheFeedShowsItsTracksAndPlaysTheTappedOne() {
        Activity page = channelPage();
        Activity album = App.open(page, scrollTo(feed(page), () -> App.findText(page.getWindow().getDecorView(), "Album")));
        assertEquals(XimaRouterActivity.class, album.getClass());
        NewsServerRule.waitFor("the tracks", () -> App.shows(album, "Two"));
        assertTrue(App.shows(album, "One"));

        App.tap(App.findText(album.getWindow().getDecorView(), "Two"));
        assertEquals(2, XimaPlayerHelper.getInstance().getPlayList().size());
        assertEquals("Two", ((Track) XimaPlayerHelper.getInstance().getCurrSound()).getTrackTitle());
    }

    /** The recently-listened card, with nothing liked yet, opens the rankings: a rank list's albums, and a tapped one. */
    @Test
    public void theRankingsListTheServersAlbumsAndOpenOne() {
        Activity page = channelPage();
        Activity ranks = App.open(page, scrollTo(feed(page), () -> page.findViewById(2131365162)));
        NewsServerRule.waitFor("the rank lists", () -> App.shows(ranks, "Weekly"));
        assertTrue(App.shows(ranks, "Daily"));
        NewsServerRule.waitFor("the daily albums", () -> App.shows(ranks, "Second album"));
        RecyclerView albums = App.find(ranks.getWindow().getDecorView(), XimaRankRefreshListView.class);
        assertTrue(scrollTo(albums, () -> App.findText(albums, "Album")).isShown());

        Activity album = App.open(ranks, scrollTo(albums, () -> App.findText(albums, "Second album")));
        NewsServerRule.waitFor("its tracks", () -> App.shows(album, "Three"));
    }

    /** The player's timer sheet (which nothing opens either), made again by the system after a turn, closes itself. */
    @Test
    public void timerSheetMadeAgainAfterATurnClosesItself() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new XimalayaTimerSelectFragment().show(host.getSupportFragmentManager(), "timer");   // as a turn makes it again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("timer"));
    }

    /** The timer sheet, made with its callback, lists the timer options as rows. */
    @Test
    public void timerSheetListsTheOptions() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TimerOption[] options = XimalayaOptions.createTimerOptions();
        XimalayaTimerSelectFragment.newInstance(new XimalayaTimerSelectFragment.TimerAction() {
            public TimerOption getSelectedTimer() { return options[1]; }
            public void onTimerSelected(TimerOption timerCmd) { }
        }).show(host.getSupportFragmentManager(), "timer");
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = host.getSupportFragmentManager().findFragmentByTag("timer").getView();
        assertTrue(App.shows(sheet, options[2].getLabel()));
    }

    /** From the home screen, the Audio channel's page, once it shows its cards. */
    private static Activity channelPage() {
        Activity page = App.channelPage(App.home(), "c2", "Audio");
        NewsServerRule.waitFor("the cards", () -> feed(page).getAdapter().getItemCount() > 2);
        return page;
    }

    private static RecyclerView feed(Activity page) {
        return App.find(page.getWindow().getDecorView(), RecyclerView.class);
    }

    /** Scrolls the list to its row that holds the view, as the user does; the view. */
    private static View scrollTo(RecyclerView list, Supplier<View> view) {
        for (int i = 0; i < list.getAdapter().getItemCount() && (view.get() == null || !view.get().isShown()); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return view.get();
    }
}
