package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the player's state changes: the kind of change (type) and the player state.
 */
public class VideoStateEvent implements IBaseEvent {
    public final int type;
    public final int state;

    public VideoStateEvent(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }
}
