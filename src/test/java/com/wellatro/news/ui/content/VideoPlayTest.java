package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.video.VideoManager;
import com.wellatro.vine.view.VinePlayerView;
import com.wellatro.video.view.FloatView;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.io.IOException;
import java.time.Duration;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Job 12, play a video: a page's video link opens the full-screen player, which plays the address and drops
 * its loading view once the video is prepared; a feed's video card plays its video in the player it puts over
 * itself, and its title opens the vine page, which plays it; a video that fails to load shows the error layer; a
 * discovery gallery opens a channel's videos in the immersive page. The screen is a phone's (the default one
 * leaves the channel page's list no room under its bars).
 */
@Config(qualifiers = "h640dp")
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /** Android binds the player to the audio service the manifest names; Robolectric needs its binder handed in. */
    @Before
    public void audioService() {
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.onBind(new Intent()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(V0), new ShadowMediaPlayer.MediaInfo(60000, 500));
        ShadowMediaPlayer.addException(DataSource.toDataSource(BROKEN), new IOException("unreachable"));
    }

    @Test
    public void videoLinkPlaysFullScreen() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayActivity.launch(page, "http://127.0.0.1/v.mp4", "d1", "c1");
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("http://127.0.0.1/v.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        View loading = player.findViewById(R.id.loadingAnimation);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, loading.getVisibility());
    }

    private static final String IMG = "http://img.example/v.jpg";
    private static final String V0 = "http://v.example/v0.mp4";
    private static final String BROKEN = "http://v.example/broken.mp4";

    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Videos','fromId':'c2'},{'id':'t2','name':'Clips','fromId':'t2'},{'id':'c3','name':'Broken','fromId':'c3'}],"
            + "'documents':[{'docid':'v0','ctype':'video_live','channel':'c2','title':'Inline video','dtype':21,'url':'http://news.example/v0',"
            + "'play_position':0,'image':'" + IMG + "','video_url':'" + V0 + "','duration':60},"
            + "{'docid':'v3','ctype':'video_live','channel':'c3','title':'Broken video','dtype':21,'url':'http://news.example/v3',"
            + "'image':'" + IMG + "','video_url':'" + BROKEN + "','duration':60},"
            // a discovery gallery whose pictures open a channel's videos in the immersive page
            + "{'docid':'g1','ctype':'loading_gallery','channel':'c2','cardDisplayInfo':{'actionType':'discover_album','action':'a1'},"
            + "'contents':[{'picUrl':'" + IMG + "','title':'Clips one','cardDisplayInfo':{'actionType':'immersion','action':'t2'}},"
            + "{'picUrl':'" + IMG + "','title':'Clips two','cardDisplayInfo':{'actionType':'immersion','action':'t2'}},"
            + "{'picUrl':'" + IMG + "','title':'Nothing to open'}]},"
            + "{'docid':'v1','ctype':'video_live','channel':'t2','title':'First clip','dtype':21,'image':'" + IMG + "',"
            + "'video_url':'http://v.example/1.mp4','duration':60},"
            + "{'docid':'v2','ctype':'video_live','channel':'t2','title':'Second clip','dtype':21,'image':'" + IMG + "',"
            + "'video_url':'http://v.example/2.mp4','duration':30}]}").replace('\'', '"'));

    /**
     * A channel feed's video card: its play button puts the player's view and its controls over the card, and the
     * player, handed the card's address, plays it once prepared; the controls' play button pauses and resumes it.
     */
    @Test
    public void aVideoCardsPlayButtonPlaysItOverTheCard() {
        Activity page = channelPage();
        tapPlay(page, "Inline video");
        FloatView layer = page.findViewById(R.id.floatView);
        assertNotNull(App.find(layer, NormalVideoControllerView.class));
        assertEquals(VideoManager.Status.PREPARING, VideoManager.getInstance().getStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        IMediaPlayer player = VideoManager.getInstance().getMediaPlayer();
        assertEquals(V0, player.getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, App.find(layer, CommonVideoPlayerView.class).getVisibility());
        App.tap(layer.findViewById(R.id.centerPlayPauseBtn));
        assertTrue(VideoManager.getInstance().isPaused() && !player.isPlaying());
        App.tap(layer.findViewById(R.id.centerPlayPauseBtn));
        assertTrue(VideoManager.getInstance().isPlaying() && player.isPlaying());
    }

    /** A video card's title opens the vine page, which plays the card's video. */
    @Test
    public void aVideoCardsTitleOpensTheVinePageThatPlaysIt() {
        Activity page = channelPage();
        Activity vine = App.open(page, App.findText(page.getWindow().getDecorView(), "Inline video"));
        assertEquals(VineActivity.class, vine.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        assertEquals(V0, VideoManager.getInstance().getMediaPlayer().getDataSource());
        assertNotNull(App.find(vine.findViewById(R.id.vine_float_view), VinePlayerView.class));
    }

    /** A video whose address fails to load plays nothing: the player gives way to the error layer. */
    @Test
    public void aVideoThatFailsToLoadShowsTheErrorLayer() {
        Activity page = channelPage("c3", "Broken", "Broken video");
        tapPlay(page, "Broken video");
        FloatView layer = page.findViewById(R.id.floatView);
        assertEquals(View.VISIBLE, App.find(layer, VideoErrorControllerView.class).getVisibility());
        assertEquals(View.GONE, App.find(layer, CommonVideoPlayerView.class).getVisibility());
        assertEquals(VideoManager.Status.ERROR, VideoManager.getInstance().getStatus());
    }

    private static void tapPlay(Activity page, String title) {
        View card = App.findText(page.getWindow().getDecorView(), title);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        App.tap(card.findViewById(R.id.video_play_button));
    }

    /** A discovery gallery's picture opens the immersive page of its channel, which lists the channel's videos. */
    @Test
    public void aGalleryPictureOpensTheImmersivePageOfItsChannel() {
        Activity page = channelPage();
        Activity immersive = App.open(page, App.findText(page.getWindow().getDecorView(), "Clips two"));
        assertEquals(VideoImmerseActivity.class, immersive.getClass());
        NewsServerRule.waitFor("the channel's videos", () -> App.shows(immersive, "First clip"));
    }

    /** From the home screen, the Videos channel's page, once it shows its cards. */
    private static Activity channelPage() {
        return channelPage("c2", "Videos", "Clips two");
    }

    /** From the home screen, a channel's page, once it shows the card of the given title. */
    private static Activity channelPage(String id, String name, String title) {
        Activity page = App.channelPage(App.home(), id, name);
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the cards", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return App.shows(feed, title);
        });
        return page;
    }

    @Test
    public void noAddressClosesThePlayer() {
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, new Intent()).setup().get();
        assertTrue(player.isFinishing());
    }
}
