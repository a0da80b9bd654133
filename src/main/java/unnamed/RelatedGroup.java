package unnamed;

import java.util.List;

/**
 * A group of a news page's related list: a titled section of related items.
 */
public class RelatedGroup<T> extends RelatedItem<T> {
    public final String title;
    public final List<T> items;

    public RelatedGroup(int type, String title, List<T> items) {
        super(type, items == null || items.isEmpty() ? null : items.get(0));
        this.title = title;
        this.items = items;
    }
}
