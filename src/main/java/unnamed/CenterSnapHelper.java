/*
 * Extends LinearSnapHelper so that each time an attached list settles, the view the snap logic
 * would centre is passed to the registered listener. The scroll listener reports only when a
 * listener and a layout manager are both set and a snap view is found.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so one item sits in the middle, and tells the listener which view ended
 * up there each time scrolling stops.
 */
public class CenterSnapHelper extends LinearSnapHelper {

    public interface OnCenterListener {
        void centerView(View view);
    }

    public interface CenterViewListener extends OnCenterListener {
    }

    private OnCenterListener listener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && listener != null
                    && recyclerView.getLayoutManager() != null) {
                View center = findSnapView(recyclerView.getLayoutManager());
                if (center != null) {
                    listener.centerView(center);
                }
            }
        }
    };

    public void setOnCenterListener(OnCenterListener listener) {
        this.listener = listener;
    }

    /**
     * The same as setOnCenterListener, typed to the sub-interface.
     */
    public void a(CenterViewListener listener) {
        setOnCenterListener(listener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            // Removing the listener first keeps it from being added twice when the same list is
            // attached again.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }
}
