package unnamed;

/**
 * A fetched page of a list: how many new items the refresh brought, whether more pages follow, and
 * where the next page starts (-1 when the server did not say).
 */
public interface CardList<Item> {
    int getRefreshCount();

    boolean hasMore();

    int getOffset();
}
