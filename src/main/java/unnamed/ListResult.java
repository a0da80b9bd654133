package unnamed;

/**
 * A fetched page of a list as every channel repository sees it: how many new items the refresh
 * brought, whether more pages follow, and where the next page starts (-1 when the server did not
 * say). The widest of the page types: {@link NewsListResponse}, {@link CardList}, {@link ListApi}
 * and {@link ListResponse} are all ListResults.
 */
public interface ListResult<Item> extends ChannelResult<Item> {
    int getRefreshCount();

    boolean hasMore();

    int getOffset();
}
