package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the love-reward float shows or hides.
 */
public class RewardVisibilityEvent implements IBaseEvent {
    public final boolean visible;

    public RewardVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
