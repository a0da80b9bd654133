package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A video has played for position ms of its duration.
 */
public class PlaybackProgressEvent implements IBaseEvent {
    public final int position;
    public final long duration;

    public PlaybackProgressEvent(int position, long duration) {
        this.position = position;
        this.duration = duration;
    }
}
