package unnamed;

import java.util.List;

/**
 * One page of a news list as the list pipeline sees it: the items the server sent (changed in place
 * by the consumers), whether more pages follow, how the server refreshed the channel, how many
 * items are new and where the next page starts.
 */
public interface NewsListResponse<Item> extends ListResult<Item> {
    List<Item> getResultList();

    boolean hasMore();

    /** 0 when the server replaced the list; otherwise the new items are put before the old ones. */
    int getChannelRefreshType();

    int getRefreshCount();
}
