package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The drop-down filter menus of a filter bar: how many, the view of each, how far each one's panel
 * reaches down, and being told when the menus open and close.
 */
public interface MenuAdapter {
    int getItemCount();

    View getView(int position, FrameLayout parentContainer);

    int getBottomMargin(int position);

    void open();

    void close();
}
