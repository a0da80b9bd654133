package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the album's show list to reload starting at the given track index.
 */
public class TrackOrderNumEvent implements IBaseEvent {

    public final int start;

    public TrackOrderNumEvent(int start) {
        this.start = start;
    }
}
