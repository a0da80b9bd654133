package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of one page of a refreshable list: the items, whether another page can be loaded, how
 * many items are new, and the tip the refresh header shows.
 */
public class AdCardListResponse<Item> {
    public final List<Item> itemList;
    public final boolean hasMore;
    public int newItemCount;
    public String refreshTip = "";

    /**
     * Every item counts as new.
     */
    public AdCardListResponse(List<Item> itemList, boolean hasMore) {
        this(itemList, itemList == null ? 0 : itemList.size(), hasMore);
    }

    /**
     * A null list becomes an empty one, so transformers can change the list in place.
     */
    public AdCardListResponse(List<Item> itemList, int newItemCount, boolean hasMore) {
        this.itemList = itemList == null ? new ArrayList<Item>() : itemList;
        this.newItemCount = newItemCount;
        this.hasMore = hasMore;
    }
}
