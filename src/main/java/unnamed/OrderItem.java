package unnamed;

/**
 * One line of a paid-content order: the product id (e.g. "album" + album id) and how many.
 */
public class OrderItem {
    public final String id;
    public final int count;

    public OrderItem(String id, int count) {
        this.id = id;
        this.count = count;
    }
}
