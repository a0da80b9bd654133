package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The page shown under the news toolbar has a new title.
 */
public class TitleChangedEvent implements IBaseEvent {
    private final String title;

    public TitleChangedEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
