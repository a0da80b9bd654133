package unnamed;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * Told each time a refresh layout moves from one state to another.
 */
public interface StateChangeListener {
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
