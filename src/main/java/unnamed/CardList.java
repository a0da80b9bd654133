package unnamed;

/**
 * A fetched page of cards as it leaves the list pipeline; it can be used as any of the page types
 * ({@link NewsListResponse}, {@link ListResult}).
 */
public interface CardList<Item> extends NewsListResponse<Item> {
}
