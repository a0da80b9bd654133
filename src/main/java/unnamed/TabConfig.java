package unnamed;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * Which bottom tab to open on, when a launch (push, link) asks for one.
 */
public class TabConfig {
    private final BottomTabType tabType;

    public TabConfig(BottomTabType tabType) {
        this.tabType = tabType;
    }

    public boolean hasTabType() {
        return tabType != null && tabType != BottomTabType.NONE;
    }

    public BottomTabType getTabType() {
        return tabType;
    }
}
