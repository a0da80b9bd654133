package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when another category of the movie column was picked: its position and name.
 */
public class CategoryChangedEvent implements IBaseEvent {
    public final int index;
    public final String name;

    public CategoryChangedEvent(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
