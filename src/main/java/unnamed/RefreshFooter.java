package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshlayout.FooterType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * A refresh layout's footer: its view and how it sits, the positions (pixels pulled up) at which a
 * release loads more and where it stays while loading, and the pull callbacks.
 */
public interface RefreshFooter {
    View createView(ViewGroup parent);

    View getView();

    FooterType getFooterType();

    int getAnimationTime();

    int getLoadMoreTriggerPosition();

    int getLoadingPosition();

    void onPullingUp(int offset, int height);

    void onReleasing(int offset, int height);

    void onBouncing(int offset, int height);

    void onLoadMoreReleased(RefreshLayout refreshLayout);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
