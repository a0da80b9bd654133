package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the search result page to switch to a tab (by its type name).
 */
public class SearchTabSwitchEvent implements IBaseEvent {
    private final String tab;

    public SearchTabSwitchEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
