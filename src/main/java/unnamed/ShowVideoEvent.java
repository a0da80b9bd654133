package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells video ad cards whether their video views may show again (show/visible).
 */
public class ShowVideoEvent implements IBaseEvent {
    private static final ShowVideoEvent instance = new ShowVideoEvent();
    public boolean show;
    public boolean visible;

    public static ShowVideoEvent getInstance() {
        return instance;
    }

    public ShowVideoEvent withVisible(boolean visible) {
        this.visible = visible;
        this.show = visible;
        return this;
    }
}
