package unnamed;

/**
 * A fetched page of a list: how many new items the refresh brought and whether more pages follow.
 */
public interface CardListResult<Item> {
    int getRefreshCount();

    boolean hasMore();
}
