package unnamed;

import android.app.Activity;

import com.wellatro.news.voice.ui.AudioPlayActivity;

/**
 * Brings up the player page for what the audio manager is playing.
 */
public class MusicPlayerHelper {

    public static void showPlayer(Activity activity) {
        AudioPlayActivity.launch(activity);
    }
}
