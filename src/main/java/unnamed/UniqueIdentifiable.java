package unnamed;

/**
 * An item with an id that tells it apart from the other items of its list (used to merge and
 * de-duplicate lists).
 */
public interface UniqueIdentifiable {
    String getUniqueIdentify();
}
