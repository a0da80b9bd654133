package com.wellatro.news.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.voice.views.AudioPlayFloatingView;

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

import unnamed.AudioPlayManager;

/**
 * Job 32, audio news: the article page's audio button reads the article aloud: the audio service plays the server's
 * audio of the document and the button shows its playing animation;
 * an article the server has no audio for is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioNewsTest {
    @Rule
    public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Radio','fromId':'c2'},{'id':'c3','name':'Quiet','fromId':'c3'}],"
            + "'documents':[{'docid':'d1','title':'Read to me','text':'t','channel':'c2'},"
            + "{'docid':'d2','title':'Read me too','text':'t','channel':'c2'},"
            + "{'docid':'d3','title':'Not read aloud','text':'t','channel':'c3'},"
            + "{'docid':'d4','title':'Read aloud next','text':'t','channel':'c3'}],"
            + "'news_audio':[{'docid':'d1','audio_url':'http://127.0.0.1/d1.mp3'},"
            + "{'docid':'d2','audio_url':'http://127.0.0.1/d2.mp3'},{'docid':'d4','audio_url':'http://127.0.0.1/d4.mp3'}]}")
            .replace('\'', '"'));

    private AudioPlayerService service;

    /** Android binds the manager to the audio service the manifest names; Robolectric needs its binder handed in. */
    @Before
    public void audioService() {
        service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.onBind(new Intent()));
    }

    /** The second article has no audio on the server: it is skipped and its channel's next article plays. */
    @Test
    public void theArticlesAudioButtonPlaysItsAudioElseTheNextArticles() {
        NewsActivity article = article("c2", "Read to me");
        LottieAnimationView button = article.findViewById(R.id.news_btn_audio_play);
        assertTrue(button.isShown());
        App.tap(button);

        NewsServerRule.waitFor("the audio", () -> playing("http://127.0.0.1/d1.mp3"));
        // the playing animation (Robolectric runs a looping animation once)
        assertNotNull(button.getComposition());

        App.tap(article("c3", "Not read aloud").findViewById(R.id.news_btn_audio_play));
        NewsServerRule.waitFor("the next article's audio", () -> playing("http://127.0.0.1/d4.mp3"));
        assertEquals("d4", AudioPlayManager.INSTANCE.getCurrentMusic().getMusicId());
    }

    /**
     * The player's floating view (which nothing in this version shows, so the test puts it on the pages) taken off
     * while a page with no lifecycle is on top goes on another page and follows the audio there.
     */
    @Test
    public void floatingPlayerTakenOffUnderAPlainPageGoesOnAnotherPage() {
        Activity home = App.home();
        AudioPlayFloatingView floating = new AudioPlayFloatingView();
        ViewGroup first = App.channelPage(home, "c2", "c2").findViewById(android.R.id.content);
        first.addView(floating);
        Robolectric.buildActivity(Activity.class).setup();   // a plain page comes on top
        first.removeView(floating);
        ViewGroup page = App.channelPage(home, "c2", "c2").findViewById(android.R.id.content);
        page.addView(floating);
        assertTrue(AudioPlayManager.INSTANCE.getPauseLiveData().hasActiveObservers());
        page.removeView(floating);
    }

    private boolean playing(String url) {
        return service.getPlaylistItems() != null && !service.getPlaylistItems().isEmpty()
                && url.equals(service.getPlaylistItems().get(0).url);
    }

    /** From the home screen, a channel's page, and the article of its card with this title. */
    private static NewsActivity article(String channel, String title) {
        Activity page = App.channelPage(App.home(), channel, channel);
        RecyclerView list = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the card", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return App.shows(list, title);
        });
        return (NewsActivity) App.open(page, App.findText(list, title));
    }
}
