package unnamed;

import android.view.View;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * The tip a refresh layout shows after a refresh (e.g. how many news came), shown and hidden over
 * a duration, after a delay.
 */
public interface RefreshHeaderTip {
    View getView();

    int getDelayShowDurationAfterRefreshComplete();

    void show(int duration);

    void hide(int duration);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
