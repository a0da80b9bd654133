package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 33, audio albums: the play-list sheet of an album shows its tracks from the server, and a tapped track
 * becomes the player's play list (the Ximalaya stand-in keeps it and plays nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPlayListTest {
    @Rule
    public NewsServerRule news = new NewsServerRule("{\"xima_albums\":[{\"docid\":\"x1\",\"id\":7,\"title\":\"Album\","
            + "\"tracks\":[{\"track_id\":1,\"track_title\":\"One\",\"order_num\":0,\"duration\":60},"
            + "{\"track_id\":2,\"track_title\":\"Two\",\"order_num\":1,\"duration\":60}]}]}");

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
}
