package unnamed;

import android.view.View;

/**
 * A tab of the bottom bar: the tab's data, its selected state (set with or without animation),
 * and what it does when tapped (by default nothing more than being selected).
 */
public interface TabItem {
    ChannelInfo getBottomTabData();

    void setTabSelected(boolean selected, boolean animation);

    /** By default the selected state of the tab's view. */
    default boolean isTabSelected() {
        return this instanceof View && ((View) this).isSelected();
    }

    default boolean isAnimating() {
        return false;
    }

    default void onTabClicked() {
    }

    default boolean isTabActive() {
        return isTabSelected();
    }

    default boolean isPending() {
        return false;
    }

    default void refreshTab2() {
    }

    default void refreshBadgeCount() {
    }
}
