package unnamed;

import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

/**
 * Told when a page is swiped away: SwipableVerticalLinearLayout's listener under the name these
 * callers use.
 */
public interface SwipeListener extends SwipableVerticalLinearLayout.SwipeListener {
}
