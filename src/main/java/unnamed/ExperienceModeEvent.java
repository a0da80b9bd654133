package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Experience mode was switched on or off.
 */
public class ExperienceModeEvent implements IBaseEvent {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
