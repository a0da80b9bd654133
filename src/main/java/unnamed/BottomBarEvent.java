package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The experiment settings for the bottom bar: hide the tab, use the default tab names.
 */
public class BottomBarEvent implements IBaseEvent {
    public final boolean hideTab;
    public final boolean useDefaultTabName;

    public BottomBarEvent(boolean hideTab, boolean useDefaultTabName) {
        this.hideTab = hideTab;
        this.useDefaultTabName = useDefaultTabName;
    }
}
