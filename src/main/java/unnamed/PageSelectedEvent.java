package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A page of the hot-point theme card's pager was selected.
 */
public class PageSelectedEvent implements IBaseEvent {
    public final int position;

    public PageSelectedEvent(int position) {
        this.position = position;
    }
}
