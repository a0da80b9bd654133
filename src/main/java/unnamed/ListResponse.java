package unnamed;

/**
 * A fetched channel page; the lock screen feed reads it like a {@link ListResult}.
 */
public interface ListResponse<Item> extends CardList<Item> {
}
