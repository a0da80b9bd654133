package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;

/**
 * The top bar of a navigation page (search bar and group info): shows the page's group, follows
 * the font scale and hides when the page asks.
 */
public interface TopBarHost {
    void setGroup(Group group);

    void setHidden(boolean hidden);

    void onFontScaleChanged();

    void setGroupTopbarBgChangeListener(GroupBgListener listener);

    /** Bars without styles of their own ignore the style. */
    default void setBarStyle(TopInfoBar.BarStyle barStyle) {
        applyBarStyle(barStyle);
    }

    default void applyBarStyle(TopInfoBar.BarStyle barStyle) {
        setStyle(barStyle);
    }

    default void setStyle(TopInfoBar.BarStyle barStyle) {
    }
}
