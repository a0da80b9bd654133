package unnamed;

/**
 * One entry of a news page's related list: its type (the card's display type) and the item.
 */
public class RelatedItem<T> {
    public final int type;
    public final T data;

    public RelatedItem(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
