package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user chose in a push prompt whether to turn push on.
 */
public class PushCheckEvent implements IBaseEvent {
    private final boolean enabled;

    public PushCheckEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
