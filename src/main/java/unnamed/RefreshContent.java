package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The content of a refresh layout: its view, size and place, whether it can scroll further, and
 * headers or footers that live inside it.
 */
public interface RefreshContent {
    View getView();

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    void layout(int left, int top, int right, int bottom);

    ViewGroup.LayoutParams getContentLayoutParams();

    int getContentWidth();

    int getContentHeight();

    int getContentTop();

    int getFooterTop();

    /** Whether the content can scroll towards its top (so a pull down scrolls it, not the header). */
    boolean canScrollUp();

    /** Whether the content can scroll towards its end. */
    boolean canScrollDown();

    void flingContent(int velocity);

    void addHeader(RefreshHeader header);

    void removeHeader(RefreshHeader header);

    void addFooter(RefreshFooter footer);

    void removeFooter(RefreshFooter footer);
}
