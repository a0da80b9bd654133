package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The tag (category) picked in the TV channel list changed.
 */
public class TagChangeEvent implements IBaseEvent {
    public final String tagName;

    public TagChangeEvent(String tagName) {
        this.tagName = tagName;
    }
}
