package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A theme was subscribed (type 1) or unsubscribed (any other type).
 */
public class SubThemeEvent implements IBaseEvent {
    private final String themeId;
    private final int type;

    public SubThemeEvent(String themeId, int type) {
        this.themeId = themeId;
        this.type = type;
    }

    public String getThemeId() {
        return themeId;
    }

    public int getType() {
        return type;
    }
}
