package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.refreshlayout.RefreshState;

/**
 * The pull-to-refresh state of the list changed; userTriggered when the user started it.
 */
public class RefreshStateEvent implements IBaseEvent {
    private final RefreshState state;
    private final boolean userTriggered;

    public RefreshStateEvent(RefreshState state, boolean userTriggered) {
        this.state = state;
        this.userTriggered = userTriggered;
    }

    public RefreshState getState() {
        return state;
    }

    public boolean isUserTriggered() {
        return userTriggered;
    }
}
