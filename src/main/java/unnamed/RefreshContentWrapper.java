/*
 * Wraps one View as RefreshContent by forwarding measuring, layout and scroll checks straight to
 * it. The position getters read the view's current bounds, so they only mean something after
 * layout. Flinging picks the call by the view's scrolling type, and header and footer calls reach
 * only a RefreshWithFooterRecyclerView; for any other view both do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

/**
 * The refresh layout's content view as RefreshContent; headers and footers inside the content go
 * to a RefreshWithFooterRecyclerView (other views cannot hold them).
 */
public class RefreshContentWrapper implements RefreshContent {
    private final View view;

    public RefreshContentWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }

    @Override
    public ViewGroup.LayoutParams getContentLayoutParams() {
        return view.getLayoutParams();
    }

    @Override
    public int getContentWidth() {
        return view.getMeasuredWidth();
    }

    /**
     * Measured sizes are only valid after measure has run on the view.
     */
    @Override
    public int getContentHeight() {
        return view.getMeasuredHeight();
    }

    @Override
    public int getContentTop() {
        return view.getTop();
    }

    @Override
    public int getFooterTop() {
        // The footer's top is the content's bottom edge in the parent, so the footer sits right
        // under the content.
        return view.getBottom();
    }

    @Override
    public boolean canScrollUp() {
        // Negative direction means towards the top; false once the content is at its top, so a
        // further pull goes to the header.
        return view.canScrollVertically(-1);
    }

    @Override
    public boolean canScrollDown() {
        return view.canScrollVertically(1);
    }

    @Override
    public void flingContent(int velocity) {
        // RecyclerView takes separate x and y velocities, so 0 goes for x; the other types take
        // one vertical velocity, and any other view ignores the fling.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocity);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocity);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocity);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(velocity);
        }
    }

    @Override
    public void addHeader(RefreshHeader header) {
        if (view instanceof RefreshWithFooterRecyclerView) {
            ((RefreshWithFooterRecyclerView) view).setHeaderView(header);
        }
    }

    @Override
    public void removeHeader(RefreshHeader header) {
        // Clears whichever header is set; the header passed in is not compared.
        if (view instanceof RefreshWithFooterRecyclerView) {
            ((RefreshWithFooterRecyclerView) view).setHeaderView(null);
        }
    }

    @Override
    public void addFooter(RefreshFooter footer) {
        if (view instanceof RefreshWithFooterRecyclerView) {
            ((RefreshWithFooterRecyclerView) view).setFooterView(footer);
        }
    }

    @Override
    public void removeFooter(RefreshFooter footer) {
        if (view instanceof RefreshWithFooterRecyclerView) {
            ((RefreshWithFooterRecyclerView) view).setFooterView(null);
        }
    }
}
