package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An event about one list item, found by its id.
 */
public class ItemEvent implements IBaseEvent {
    protected final String itemId;

    public ItemEvent(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
