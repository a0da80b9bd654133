package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.igexin.sdk.message.GTTransmitMessage;
import com.wellatro.news.R;
import com.wellatro.news.push.getui.GeTuiPushMessageService;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.widgets.video.MediaPlayerView.PlayerState;
import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.video.VideoManager;
import com.wellatro.vine.view.VinePlayerView;
import com.wellatro.video.view.FloatView;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.NewsJsInterface;
import unnamed.VideoPlayerManager;

/**
 * Job 12, play a video: an article's video link, through the page's script bridge, opens the full-screen player,
 * which plays the address and drops its loading view once the video is prepared; a feed's video card plays its video
 * in the player it puts over itself, a second card plays its own in its place and the playing card opens the vine
 * page; the video pauses and resumes with its page, and the controls' maximise button goes full screen, the video
 * filling the screen, and back; the home feed's video card plays its video; the card's title opens the vine page, which
 * plays it; a video that fails to load shows the error layer; a discovery gallery opens a channel's videos in the
 * immersive page, as a pushed video (job 27) does its own, whose rows' play buttons play theirs. The screen is a
 * phone's (the default one leaves the channel page's list no room under its bars).
 */
@Config(qualifiers = "h640dp", shadows = ScriptRecordingWebView.class)
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /** Android binds the player to the audio service the manifest names; Robolectric needs its binder handed in. */
    @Before
    public void audioService() {
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.onBind(new Intent()));
        for (String video : Stream.concat(Stream.of(V0, V1, V2, V4, V5, HOME), clips()).toArray(String[]::new)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 500));
        }
        ShadowMediaPlayer.addException(DataSource.toDataSource(BROKEN), new IOException("unreachable"));
    }

    /**
     * An article's page plays a video link through its script bridge: the link opens the full-screen player of the
     * article, which plays the address and drops its loading view once the video is prepared; a link without an
     * address opens nothing.
     */
    @Test
    public void anArticlesVideoLinkPlaysFullScreen() {
        Activity home = App.home();
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Article with a video"));
        Activity article = App.open(home, App.findText(home.getWindow().getDecorView(), "Article with a video"));
        WebView page = ((ContentContainer) ((SwipableViewSwitcher) article.findViewById(R.id.viewSwitcher))
                .getCurrentView()).getWebView();
        ScriptRecordingWebView scripts = Shadow.extract(page);
        NewsServerRule.waitFor("the article", () -> scripts.scripts.stream().anyMatch(s -> s.contains("HB_SetContentData(")));
        NewsJsInterface bridge = (NewsJsInterface) shadowOf(page).getJavascriptInterface("android");
        bridge.playVideo("");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(article).getNextStartedActivity());
        bridge.playVideo(LINK);
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(article).getNextStartedActivity();
        assertEquals("a1", play.getStringExtra("docid"));

        VideoPlayActivity player = (VideoPlayActivity) App.start(play);
        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(LINK, shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        View loading = player.findViewById(R.id.loadingAnimation);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * The full-screen player, as an article's video link opens it, holds the audio service only while it shows: left, it
     * lets the service go, and come back to, it takes it again.
     */
    @Test
    public void theFullScreenPlayerLetsTheAudioServiceGoWhileAway() {
        Activity home = App.home();
        VideoPlayActivity.launch(home, LINK, "a1", "c1");
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        assertEquals(1, Collections.frequency(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections(),
                player.get().serviceConnection));
        player.pause().stop();
        assertEquals(0, Collections.frequency(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections(),
                player.get().serviceConnection));
        player.restart().resume();
        assertEquals(1, Collections.frequency(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections(),
                player.get().serviceConnection));
    }

    /**
     * The home feed's video card (the older list's) plays its video in the home's player over the card, once the
     * question for playing without wifi (the test's network is a mobile one) is answered. The screen shows both cards.
     */
    @Config(qualifiers = "h1280dp")
    @Test
    public void theHomeFeedsVideoCardPlays() {
        Activity home = App.home();
        View card = homeVideoCard(home);
        playHomeVideo(home, card);
        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        assertEquals(HOME, manager.getPlayer().getDataSource());
        assertTrue(manager.getPlayer().isPlaying());
    }

    /**
     * On a phone's screen the home at rest shows its video card under nothing of the float video view (whose
     * player shows only once a video plays), with a play button of its own size.
     */
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void onAPhonesScreenTheHomesVideoCardLiesUnderNothing() {
        Activity home = App.home();
        View card = homeVideoCard(home);
        Rect shown = new Rect();
        assertTrue(card.getGlobalVisibleRect(shown));
        ViewGroup floating = (ViewGroup) ((ViewGroup) home.findViewById(R.id.float_video_view)).getChildAt(0);
        for (int i = 0; i < floating.getChildCount(); i++) {
            View part = floating.getChildAt(i);
            Rect over = new Rect();
            assertFalse(part + " over the card", part.isShown() && part.getGlobalVisibleRect(over) && Rect.intersects(over, shown));
        }
        View play = card.findViewById(R.id.video_play_button);
        assertTrue(play.getWidth() + "x" + play.getHeight(), play.isShown() && play.getWidth() > 0 && play.getHeight() > 0);
    }

    private static final String IMG = "http://img.example/v.jpg";
    private static final String V0 = "http://v.example/v0.mp4";
    private static final String V1 = "http://v.example/1.mp4";
    private static final String V2 = "http://v.example/2.mp4";
    private static final String V4 = "http://v.example/4.mp4";
    private static final String V5 = "http://v.example/5.mp4";
    private static final String HOME = "http://v.example/home.mp4";
    private static final String LINK = "http://v.example/link.mp4";
    private static final String BROKEN = "http://v.example/broken.mp4";

    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Videos','fromId':'c2'},{'id':'t2','name':'Clips','fromId':'t2'},{'id':'c3','name':'Broken','fromId':'c3'},"
            + "{'id':'c4','name':'Sports','fromId':'c4'}],"
            + "'documents':[{'docid':'a1','title':'Article with a video','source':'Src','date':'2024-05-01 10:00:00','channel':'c1',"
            + "'summary':'sum','text':'<p>A video link</p>'},"
            + "{'docid':'h1','ctype':'video_live','channel':'c1','title':'Home video','dtype':21,'url':'http://news.example/h1',"
            + "'image':'" + IMG + "','video_url':'" + HOME + "','duration':60},"
            + "{'docid':'v0','ctype':'video_live','channel':'c2','title':'Inline video','dtype':21,'url':'http://news.example/v0',"
            + "'play_position':0,'image':'" + IMG + "','video_url':'" + V0 + "','duration':60},"
            + "{'docid':'v3','ctype':'video_live','channel':'c3','title':'Broken video','dtype':21,'url':'http://news.example/v3',"
            + "'image':'" + IMG + "','video_url':'" + BROKEN + "','duration':60},"
            // two videos, one that fails and a VR ad
            + "{'docid':'vid1','ctype':'video_live','channel':'c4','title':'Kite festival highlights','dtype':21,"
            + "'image':'" + IMG + "','video_url':'" + V1 + "','duration':95},"
            + "{'docid':'vid2','ctype':'video_live','channel':'c4','title':'Rowing final replay','dtype':21,"
            + "'image':'" + IMG + "','video_url':'" + V2 + "','duration':240},"
            + "{'docid':'vid3','ctype':'video_live','channel':'c4','title':'Lost reel','dtype':21,"
            + "'image':'" + IMG + "','video_url':'" + BROKEN + "','duration':60},"
            + "{'docid':'ad616','ctype':'advertisement','aid':616,'template':70,'channel':'c4','title':'Reef in 360',"
            + "'url':'http://dive.example/reef','image':'" + IMG + "','video_url':'http://v.example/reef-360.mp4'},"
            // a discovery gallery whose pictures open a channel's videos in the immersive page
            + "{'docid':'g1','ctype':'loading_gallery','channel':'c2','cardDisplayInfo':{'actionType':'discover_album','action':'a1'},"
            + "'contents':[{'picUrl':'" + IMG + "','title':'Clips one','cardDisplayInfo':{'actionType':'immersion','action':'t2'}},"
            + "{'picUrl':'" + IMG + "','title':'Clips two','cardDisplayInfo':{'actionType':'immersion','action':'t2'}},"
            + "{'picUrl':'" + IMG + "','title':'Nothing to open'}]},"
            + "{'docid':'v1','ctype':'video_live','channel':'t2','title':'First clip','dtype':21,'image':'" + IMG + "',"
            + "'video_url':'" + V1 + "','duration':60},"
            + "{'docid':'v2','ctype':'video_live','channel':'t2','title':'Second clip','dtype':21,'image':'" + IMG + "',"
            + "'video_url':'" + V2 + "','duration':30},"
            + "{'docid':'v4','ctype':'video_live','channel':'t2','title':'Third clip','dtype':21,'image':'" + IMG + "',"
            + "'video_url':'" + V4 + "','duration':60},"
            + "{'docid':'v5','ctype':'video_live','channel':'t2','title':'Fourth clip','dtype':21,'image':'" + IMG + "',"
            + "'video_url':'" + V5 + "','duration':60}" + clips().map(video -> ",{'docid':'"
            + video.replace("http://v.example/", "v").replace(".mp4", "") + "','ctype':'video_live','channel':'t2',"
            + "'title':'Clip','dtype':21,'image':'" + IMG + "','video_url':'" + video + "','duration':60}")
            .collect(Collectors.joining()) + "]}").replace('\'', '"'));

    /** The channel's videos after the fourth: with those, more than the two loads that the immersive page starts with. */
    private static Stream<String> clips() {
        return IntStream.rangeClosed(6, 23).mapToObj(i -> "http://v.example/" + i + ".mp4");
    }

    /**
     * A channel feed's video card: its play button puts the player's view and its controls over the card, and the
     * player, handed the card's address, plays it once prepared; the controls' play button pauses and resumes it. The
     * playing card's picture, tapped again, opens the vine page, as the card's code does for the video that plays.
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
        Activity vine = App.open(page, card(page, "Inline video").findViewById(R.id.video_image));
        assertEquals(VineActivity.class, vine.getClass());
    }

    /** A video card's title opens the vine page, which plays the card's video. */
    @Test
    public void aVideoCardsTitleOpensTheVinePageThatPlaysIt() {
        Activity page = channelPage();
        Activity vine = App.open(page, App.findText(page.getWindow().getDecorView(), "Inline video"));
        assertEquals(VineActivity.class, vine.getClass());
        NewsServerRule.waitFor("the video", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return VideoManager.getInstance().isPlaying();
        });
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

    /**
     * A channel's second video card plays its video in place of the first one's, whatever the list lays out below them
     * (a video that fails, a VR ad). The screen shows both cards.
     */
    @Config(qualifiers = "h1280dp")
    @Test
    public void aSecondCardPlaysItsVideoInPlaceOfTheFirst() {
        Activity page = channelPage("c4", "Sports", "Rowing final replay");
        tapPlay(page, "Kite festival highlights");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(V1, VideoManager.getInstance().getMediaPlayer().getDataSource());
        tapPlay(page, "Rowing final replay");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        assertEquals(V2, VideoManager.getInstance().getMediaPlayer().getDataSource());
        assertTrue(VideoManager.getInstance().getMediaPlayer().isPlaying());
    }

    /**
     * The playing video pauses with its page and plays on when the page comes back, on a channel's page and on the vine
     * page (whose list is a fragment); one that the user paused stays paused.
     */
    @Test
    public void theVideoPausesAndResumesWithItsPage() {
        Activity page = channelPage();
        tapPlay(page, "Inline video");
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        IMediaPlayer player = pausesAndResumes(() -> android.callActivityOnPause(page), () -> android.callActivityOnResume(page));
        App.tap(page.findViewById(R.id.floatView).findViewById(R.id.centerPlayPauseBtn));
        android.callActivityOnPause(page);
        android.callActivityOnResume(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoManager.getInstance().isPaused() && !player.isPlaying());

        App.tap(App.findText(page.getWindow().getDecorView(), "Inline video"));
        ActivityController<VineActivity> vine = Robolectric.buildActivity(VineActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        pausesAndResumes(vine::pause, vine::resume);
    }

    /** The video that plays pauses when its page does and plays on when the page comes back. */
    private static IMediaPlayer pausesAndResumes(Runnable pause, Runnable resume) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IMediaPlayer player = VideoManager.getInstance().getMediaPlayer();
        assertTrue(VideoManager.getInstance().isPlaying() && player.isPlaying());
        pause.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoManager.getInstance().isPaused() && !player.isPlaying());
        resume.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoManager.getInstance().isPlaying() && player.isPlaying());
        return player;
    }

    /**
     * The controls' maximise button takes the playing video to full screen, the video filling the screen, and back to
     * the card's size, as does their back button.
     */
    @Test
    public void theMaximiseButtonGoesFullScreenAndBack() {
        Activity page = channelPage();
        tapPlay(page, "Inline video");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FloatView layer = page.findViewById(R.id.floatView);
        ImageView max = layer.findViewById(R.id.maxBtn);
        View video = App.find(layer, CommonVideoPlayerView.class);
        View picture = card(page, "Inline video").findViewById(R.id.video_image);
        assertEquals(size(picture), size(video));
        App.tap(max);
        assertTrue(VideoManager.getInstance().isFullScreen());
        assertTrue(fullScreen(page));
        assertEquals(R.drawable.video_control_min2, shadowOf(max.getDrawable()).getCreatedFromResId());
        DisplayMetrics screen = page.getResources().getDisplayMetrics();
        assertEquals(new Point(screen.widthPixels, screen.heightPixels), size(video));
        App.tap(max);
        assertFalse(VideoManager.getInstance().isFullScreen());
        assertFalse(fullScreen(page));
        assertEquals(R.drawable.video_control_max2, shadowOf(max.getDrawable()).getCreatedFromResId());
        assertEquals(size(picture), size(video));

        App.tap(max);
        App.tap(layer.findViewById(R.id.backBtn));
        assertFalse(VideoManager.getInstance().isFullScreen());
        assertFalse(fullScreen(page));
        assertTrue(VideoManager.getInstance().isPlaying());
    }

    /** The home feed's video card (the older list's), once the feed shows it. */
    private static View homeVideoCard(Activity home) {
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Home video"));
        View card = App.findText(home.getWindow().getDecorView(), "Home video");
        while (!(card.getParent() instanceof ListView)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /**
     * Taps the home video card's play button and answers the question for playing without wifi (the test's network is
     * a mobile one), then gives the home's player once it plays. The player's view shows once the video is prepared,
     * on the player's own thread; Android then hands its texture view the surface as it draws it, which starts the
     * video (Robolectric draws nothing).
     */
    private static View playHomeVideo(Activity home, View card) {
        App.tap(card.findViewById(R.id.video_play_button));
        App.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txv_right_btn));
        View player = home.findViewById(R.id.video_player_view);
        NewsServerRule.waitFor("the prepared video", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return player.getVisibility() == View.VISIBLE;
        });
        TextureView texture = App.find(player, TextureView.class);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), texture.getWidth(), texture.getHeight());
        NewsServerRule.waitFor("the video", () -> VideoPlayerManager.getInstance().getState() == PlayerState.PLAYING);
        return player;
    }

    private static Point size(View view) {
        return new Point(view.getWidth(), view.getHeight());
    }

    private static boolean fullScreen(Activity page) {
        return (page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static void tapPlay(Activity page, String title) {
        App.tap(card(page, title).findViewById(R.id.video_play_button));
    }

    /** The feed's card that shows the title. */
    private static View card(Activity page, String title) {
        View card = App.findText(page.getWindow().getDecorView(), title);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** A discovery gallery's picture opens the immersive page of its channel, which lists the channel's videos. */
    @Test
    public void aGalleryPictureOpensTheImmersivePageOfItsChannel() {
        Activity page = channelPage();
        Activity immersive = App.open(page, App.findText(page.getWindow().getDecorView(), "Clips two"));
        assertEquals(VideoImmerseActivity.class, immersive.getClass());
        NewsServerRule.waitFor("the channel's videos", () -> App.shows(immersive, "First clip"));
    }

    /**
     * A pushed video (its extra's ctype video_live) opens the immersive page, which plays it and lists the videos that
     * follow it; a tap on the playing video shows its play/pause and maximise buttons, which pause and resume it and go
     * full screen and back; each video played to its end hands on to the next row's, past the last of the page's first
     * loads (the list's last row loads more), up to the last, below which that row says the list is finished and no
     * more is asked for; a row's play button plays that row's video. A pushed video without that ctype opens the
     * article page, whose play button plays it; one that the data lacks shows the finished row, whose replay link asks
     * for it again. The screen shows two rows.
     */
    @Config(qualifiers = "h1200dp")
    @Test
    public void aPushedVideoOpensTheImmersivePageThatPlaysIt() {
        App.home();
        Activity immersive = push("'rid':'v1','extra':{'ctype':'video_live'},'aps':{'title':'First clip'}");
        NewsServerRule.waitFor("the related video", () -> App.shows(immersive, "Second clip"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        assertEquals(V1, VideoManager.getInstance().getMediaPlayer().getDataSource());
        App.tap(card(immersive, "Second clip").findViewById(R.id.play_iv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        assertEquals(V2, VideoManager.getInstance().getMediaPlayer().getDataSource());
        App.tap(card(immersive, "First clip").findViewById(R.id.play_iv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        assertEquals(V1, VideoManager.getInstance().getMediaPlayer().getDataSource());
        String[] order = Stream.concat(Stream.of(V1, V2, V4, V5), clips()).toArray(String[]::new);
        unnamed.VideoImmerseAdapter list = (unnamed.VideoImmerseAdapter) App.find(immersive.getWindow().getDecorView(), RecyclerView.class).getAdapter();
        for (int i = 1; i < order.length; i++) {
            String next = order[i];
            int row = i;
            NewsServerRule.waitFor("the next video listed", () -> list.getNewsItem(row) instanceof com.wellatro.news.data.card.Card);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(63));
            assertTrue(VideoManager.getInstance().isPlaying());
            assertEquals(next, VideoManager.getInstance().getMediaPlayer().getDataSource());
        }
        NewsServerRule.waitFor("the finished row",
                () -> App.shows(immersive, immersive.getString(R.string.message_immerse_finished)));
        assertTrue(App.shows(immersive, immersive.getString(R.string.message_play_back)));
        int asked = news.server().calls("contents/related-videos");
        FloatView layer = immersive.findViewById(R.id.videoView);
        View center = layer.findViewById(R.id.centerPlayPauseBtn);
        View max = layer.findViewById(R.id.maxBtn);
        assertFalse(center.isShown() || max.isShown());
        tapOn(immersive, App.find(layer, CommonVideoPlayerView.class));
        assertTrue(center.isShown() && max.isShown());
        App.tap(center);
        assertTrue(VideoManager.getInstance().isPaused());
        App.tap(center);
        assertTrue(VideoManager.getInstance().isPlaying());
        App.tap(max);
        assertTrue(VideoManager.getInstance().isFullScreen());
        App.tap(max);
        assertFalse(VideoManager.getInstance().isFullScreen());
        assertEquals(asked, news.server().calls("contents/related-videos"));

        Activity article = push("'rid':'v0','aps':{'title':'Inline video'}");
        assertEquals(com.wellatro.news.ui.newsmain.NewsActivity.class, article.getClass());
        NewsServerRule.waitFor("the article's video", () -> article.findViewById(R.id.video_play_button) != null
                && article.findViewById(R.id.video_play_button).isShown());
        App.tap(article.findViewById(R.id.video_play_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        assertEquals(V0, VideoManager.getInstance().getMediaPlayer().getDataSource());

        Activity missing = push("'rid':'v99','extra':{'ctype':'video_live'},'aps':{'title':'Gone'}");
        NewsServerRule.waitFor("the finished row", () -> App.shows(missing, missing.getString(R.string.message_play_back)));
        int fetched = news.server().calls("contents/content");
        App.tap(App.findText(missing.getWindow().getDecorView(), missing.getString(R.string.message_play_back)));
        NewsServerRule.waitFor("the video asked again", () -> news.server().calls("contents/content") > fetched);
    }

    /** On the immersive page, back in full screen only leaves full screen: the page stays and opens nothing. */
    @Config(qualifiers = "h1200dp")
    @Test
    public void backInFullScreenOnlyLeavesFullScreen() {
        App.home();
        Activity immersive = push("'rid':'v1','extra':{'ctype':'video_live'},'aps':{'title':'First clip'}");
        NewsServerRule.waitFor("the related video", () -> App.shows(immersive, "Second clip"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VideoManager.getInstance().isPlaying());
        FloatView layer = immersive.findViewById(R.id.videoView);
        tapOn(immersive, App.find(layer, CommonVideoPlayerView.class));
        App.tap(layer.findViewById(R.id.maxBtn));
        assertTrue(VideoManager.getInstance().isFullScreen());
        while (shadowOf(immersive).getNextStartedActivity() != null) {
            // what the page started before: only back's own starts count
        }
        immersive.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VideoManager.getInstance().isFullScreen());
        assertFalse(immersive.isFinishing());
        assertNull(shadowOf(immersive).getNextStartedActivity());
    }

    /** A finger put on the view's middle and lifted, as on the screen. */
    private static void tapOn(Activity page, View view) {
        tapOn(page, view, 1 / 2f, 1 / 2f);
    }

    /** A finger put on the view at those parts of its width and height and lifted, as on the screen. */
    private static void tapOn(Activity page, View view, float across, float down) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        App.tapAt(page, at[0] + view.getWidth() * across, at[1] + view.getHeight() * down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The page that a Getui push of a news document opens, given its payload's fields. */
    private static Activity push(String fields) {
        String push = "{'payload':{'rtype':'news'," + fields + "}}";
        Robolectric.buildService(GeTuiPushMessageService.class).create().get().onReceiveMessageData(
                RuntimeEnvironment.getApplication(), new GTTransmitMessage(push.replace('\'', '"').getBytes()));
        return App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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

    /**
     * The home feed's video card shows the video's tags below it once its play button is tapped. The screen shows both
     * cards.
     */
    @Config(qualifiers = "h1280dp")
    @Test
    public void aVideosInfoShowsItsTags() {
        news.store().document("h1").add("keywords", com.google.gson.JsonParser.parseString("['Harbour','Tides']"));
        Activity home = App.home();
        View card = homeVideoCard(home);
        App.tap(card.findViewById(R.id.video_play_button));
        assertTrue(App.shows(card, "Harbour") && App.shows(card, "Tides"));
    }

    /** Following a video card's we-media shows, below the card, the accounts that the server recommends with it. */
    @Test
    public void followingAVideosWemediaShowsTheRecommendedAccounts() {
        news.store().document("v0").add("wemedia_info", com.google.gson.JsonParser.parseString("{'fromId':'m1','name':'Harbour films'}".replace('\'', '"')));
        Activity page = channelPage();
        for (String account : new String[]{"{'id':'m1','name':'Harbour films','fromId':'m1','type':'media'}", "{'id':'m2','name':'Tide desk','fromId':'m2','type':'media'}"}) {
            news.store().add("channels", com.google.gson.JsonParser.parseString(account.replace('\'', '"')).getAsJsonObject());
        }
        App.tap(card(page, "Inline video").findViewById(R.id.follow));
        NewsServerRule.waitFor("the recommended accounts", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return App.shows(card(page, "Inline video"), "Tide desk");
        });
    }

    /**
     * On a phone's screen the home's playing video, its controls shown, has the maximise button in its bottom
     * row and the play/pause button in its middle, each of an icon's size; a tap on it away from them hides them and a
     * second shows them; a tap on its middle keeps it on the card.
     */
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void onAPhonesScreenThePlayingHomeVideosControlsLieOverIt() {
        Activity home = App.home();
        View card = homeVideoCard(home);
        View player = playHomeVideo(home, card);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View max = player.findViewById(R.id.maxBtn);
        View center = player.findViewById(R.id.centerPlayPauseBtn);
        float dp = home.getResources().getDisplayMetrics().density;
        assertTrue(max.getWidth() + " " + center.getWidth(), max.isShown() && center.isShown() && max.getWidth() <= 48 * dp && center.getWidth() <= 48 * dp);
        int[] at = new int[2];
        player.getLocationInWindow(at);
        int[] maxAt = new int[2];
        max.getLocationInWindow(maxAt);
        int[] centerAt = new int[2];
        center.getLocationInWindow(centerAt);
        assertTrue(maxAt[1] + " in " + at[1] + "+" + player.getHeight(), maxAt[1] >= at[1] + player.getHeight() - 48 * dp && maxAt[1] + max.getHeight() <= at[1] + player.getHeight());
        assertEquals(new Point(at[0] + player.getWidth() / 2, at[1] + player.getHeight() / 2),
                new Point(centerAt[0] + center.getWidth() / 2, centerAt[1] + center.getHeight() / 2));
        View controller = player.findViewById(R.id.mediaController);
        tapOn(home, player, 1 / 4f, 2 / 3f);
        assertFalse(controller.isShown());
        tapOn(home, player, 1 / 4f, 2 / 3f);
        assertTrue(controller.isShown());
        tapOn(home, player);
        assertEquals(size(card.findViewById(R.id.large_image)), size(player));
    }

    /**
     * On the vine page a headset plugged in leaves the video playing, and one pulled out pauses it. Nothing in the
     * program registers the page's player receiver: the test makes it for the page's fragment and hands it the
     * broadcasts.
     */
    @Test
    public void aHeadsetPluggedInLeavesTheVinePagesVideoPlaying() {
        Activity page = channelPage();
        androidx.fragment.app.FragmentActivity vine = (androidx.fragment.app.FragmentActivity) App.open(page,
                App.findText(page.getWindow().getDecorView(), "Inline video"));
        NewsServerRule.waitFor("the video", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return VideoManager.getInstance().isPlaying();
        });
        com.wellatro.news.ui.content.video.immersion.VideoPlayerReceiver receiver =
                new com.wellatro.news.ui.content.video.immersion.VideoPlayerReceiver(vine.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment)
                        .map(f -> (com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment) f).findFirst().get());
        receiver.onReceive(vine, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoManager.getInstance().isPlaying());
        receiver.onReceive(vine, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoManager.getInstance().isPaused());
    }
}
