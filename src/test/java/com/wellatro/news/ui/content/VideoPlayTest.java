package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Job 12, play a video: a page's video link opens the full-screen player, which plays the address and drops
 * its loading view once the video is prepared.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /** Android binds the player to the audio service the manifest names; Robolectric needs its binder handed in. */
    @Before
    public void audioService() {
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.onBind(new Intent()));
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

    @Test
    public void noAddressClosesThePlayer() {
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, new Intent()).setup().get();
        assertTrue(player.isFinishing());
    }
}
