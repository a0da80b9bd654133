package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A theme was subscribed (type 1) or unsubscribed (any other type).
 */
public class SubThemeEvent implements IBaseEvent {
    private final int themeId;
    private final int type;

    public SubThemeEvent(int themeId, int type) {
        this.themeId = themeId;
        this.type = type;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getType() {
        return type;
    }
}
