package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Audio or video playback paused or went on.
 */
public class PlayStateEvent implements IBaseEvent {
    public final boolean paused;

    public PlayStateEvent(boolean paused) {
        this.paused = paused;
    }
}
