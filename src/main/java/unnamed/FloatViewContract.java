package unnamed;

import android.view.View;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.List;

/**
 * The layer of a page that holds the playing video and its float children over the list; the
 * video manager hands it to the presenter of the page.
 */
public interface FloatViewContract {
    void setPresenter(IVideoPresenter presenter);

    void setVideoView(FloatVideoView videoView);

    void setOnDispatchTouchEvent(TouchDispatcher touchDispatcher);

    void onPause();

    void onResume();

    default void setViews(List<FloatChild> children) {}

    default void setFloatChildren(List<FloatChild> children) {
        setViews(children);
    }

    default void setRefreshLayout(RefreshLayout refreshLayout) {}

    default void attachToRefreshLayout(RefreshLayout refreshLayout) {}

    default void attachToView(View hostView, View anchorView, int width, int height) {}

    default void removeLayoutListener() {}

    /** A nested scroll (of the given input type) started inside the layer. */
    default void onNestedScrollAccepted(View child, View target, int axes, int type) {}

    default void onFullScreenChanged(boolean fullScreen, int width, int height) {}

    default void onStateChanged(boolean isFloat, int rotation, int orientation) {}

    default void onDetach() {}
}
