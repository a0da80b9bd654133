package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Sticky event that switches the top channel feature on (enabled) for the home channel bar.
 */
public class ChannelSwitchEvent implements IBaseEvent {
    public final boolean enabled;

    public ChannelSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
