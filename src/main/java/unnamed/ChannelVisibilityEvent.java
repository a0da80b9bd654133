package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the current channel's read-history entry should show or hide.
 */
public class ChannelVisibilityEvent implements IBaseEvent {
    public final boolean visible;

    public ChannelVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
