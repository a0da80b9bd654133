package com.wellatro.news.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.voice.bean.NewsAlbum;

import java.util.ArrayList;
import java.util.List;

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
 * Job 32, audio news: an article read aloud gets its audio from the server, the audio service plays it and the
 * player page shows the article.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioNewsTest {
    @Rule
    public NewsServerRule news = new NewsServerRule("{\"news_audio\":[{\"docid\":\"d1\",\"audio_url\":\"http://127.0.0.1/d1.mp3\"}]}");

    private AudioPlayerService service;

    /** Android binds the manager to the audio service the manifest names; Robolectric needs its binder handed in. */
    @Before
    public void audioService() {
        service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.onBind(new Intent()));
    }

    @Test
    public void articleReadAloudPlaysItsAudio() {
        // as the article page queues its news for reading aloud
        NewsAlbum.NewsMusic music = new NewsAlbum.NewsMusic();
        music.setMusicId("d1");
        music.setTitle("The article");
        List<NewsAlbum.NewsMusic> musics = new ArrayList<>();
        musics.add(music);
        NewsAlbum album = new NewsAlbum();
        album.setMusics(musics);
        AudioPlayManager.INSTANCE.setAlbum(album);
        AudioPlayManager.INSTANCE.play();

        NewsServerRule.waitFor("the audio", () -> service.getPlaylistItems() != null && !service.getPlaylistItems().isEmpty());
        assertEquals("http://127.0.0.1/d1.mp3", service.getPlaylistItems().get(0).url);
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class).setup().get();
        assertEquals("The article", ((TextView) player.findViewById(R.id.tvPlayTitle)).getText().toString());
    }
}
