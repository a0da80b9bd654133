package unnamed;

import java.util.List;

/**
 * A list read back from the cache, and whether the cache is too old to be trusted.
 */
public class CachedNewsList<Item> extends AdCardListResponse<Item> {
    public final boolean isExpired;

    public CachedNewsList(List<Item> itemList, boolean isExpired) {
        super(itemList, true);
        this.isExpired = isExpired;
    }
}
