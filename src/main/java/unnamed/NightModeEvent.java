package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when night mode is switched; tells the new state.
 */
public class NightModeEvent implements IBaseEvent {
    public final boolean nightMode;

    public NightModeEvent(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
