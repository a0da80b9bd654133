package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

    /** The same event for the old pull-to-refresh list, its state mapped to the refresh layout's. */
    public RefreshStateEvent(PullToRefreshBase.State state, boolean userTriggered) {
        this(map(state), userTriggered);
    }

    private static RefreshState map(PullToRefreshBase.State state) {
        if (state == null) {
            return RefreshState.NONE;
        }
        switch (state) {
            case PULL_TO_REFRESH:
                return RefreshState.PULLING_TO_REFRESH;
            case RELEASE_TO_REFRESH:
                return RefreshState.RELEASING_TO_REFRESH;
            case REFRESHING:
            case MANUAL_REFRESHING:
                return RefreshState.REFRESHING;
            default:
                return RefreshState.NONE;
        }
    }

    public RefreshState getState() {
        return state;
    }

    public boolean isUserTriggered() {
        return userTriggered;
    }
}
