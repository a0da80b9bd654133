package unnamed;

import android.content.Context;
import android.widget.SeekBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the immersive (vine) video list's player: a normal video presenter that can move
 * the list on to its next video and show progress on a seek bar.
 */
public class VineVideoPresenter extends NormalVideoPresenter implements VinePlayerPresenter {
    private SeekBar seekBar;
    private boolean countdownDisabled;

    /** Asks the list to play its next video. */
    public void playNext() {
        EventBus.getDefault().post(new PlayNextVideoEvent());
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void setProgressBar(SeekBar progressBar) {
        setSeekBar(progressBar);
    }

    /** Plays the current video again from the start. */
    @Override
    public void replayVideo(Context context) {
        onReplayButtonClick(context);
    }

    public boolean isCountdownDisabled() {
        return countdownDisabled;
    }
}
