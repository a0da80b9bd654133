package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMAlbumViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 33, audio albums: an album card in a channel's feed opens the album's page with its tracks from the server;
 * the play-list sheet of an album shows its tracks, and a tapped track becomes the player's play list (the
 * Ximalaya stand-in keeps it and plays nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPlayListTest {
    @Rule
    public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},"
            + "{\"id\":\"c2\",\"name\":\"Audio\",\"fromId\":\"c2\"}],"
            + "\"documents\":[{\"docid\":\"x1\",\"ctype\":\"album\",\"title\":\"Album\",\"channel\":\"c2\","
            + "\"image\":\"http://img.example/x1.jpg\",\"include_track_count\":2}],"
            + "\"xima_albums\":[{\"docid\":\"x1\",\"id\":7,\"title\":\"Album\","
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

    @Test
    public void anAlbumInTheFeedOpensItsTracks() throws Exception {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest login", guide::isFinishing);
        Activity home = start(shadowOf(guide).getNextStartedActivity());
        Channel audio = new Channel();
        audio.id = audio.fromId = "c2";
        audio.name = "Audio";
        ChannelRouter.launchNormalChannel(home, audio, "");
        Activity page = start(shadowOf(home).getNextStartedActivity());
        RecyclerView feed = find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the album card", () -> feed.getAdapter().getItemCount() > 1);
        RecyclerView.ViewHolder card = null;
        for (int position = 0; card == null; position++) {
            int type = feed.getAdapter().getItemViewType(position);
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                card = feed.getAdapter().createViewHolder(feed, type);
                feed.getAdapter().bindViewHolder(card, position);
            }
        }
        assertEquals(XiMaFMAlbumViewHolder.class, card.getClass());
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.itemView.performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(XimaRouterActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity album = (FragmentActivity) start(opened);
        XimaDetailShowsFragment shows = (XimaDetailShowsFragment) album.getSupportFragmentManager().getFragments().get(0);
        NewsServerRule.waitFor("the tracks", () -> shows.adapter.getData().size() == 2);
        assertEquals("Two", shows.adapter.getData().get(1).getTrack_title());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
