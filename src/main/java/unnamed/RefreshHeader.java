package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * A refresh layout's header: its view and how it sits, the positions (pixels pulled down) at which
 * a release refreshes, where it stays while refreshing and after, and the pull callbacks.
 */
public interface RefreshHeader {
    View createView(ViewGroup parent);

    View getView();

    HeaderType getHeaderType();

    int getExposeHeight();

    int getRefreshTriggerPosition();

    int getRefreshingPosition();

    int getRefreshCompletePosition();

    int getTwoLevelTriggerPosition();

    int getStayDurationAfterRefreshComplete();

    void onPullingDown(int offset, int height);

    void onReleasingToRefreshing(int offset, int height);

    void onCancelRestoring(int offset, int height);

    void onBouncing(int offset, int height);

    void onRefreshReleased(RefreshLayout refreshLayout);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
