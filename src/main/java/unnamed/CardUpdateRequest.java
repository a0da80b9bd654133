package unnamed;

import java.util.List;

/**
 * The changed list a repository hands back on an update: the whole list, and whether the view must
 * redraw it all (unknown items changed) or only the changed rows.
 */
public class CardUpdateRequest<Item> extends AdCardListResponse<Item> {
    public final boolean isFullUpdate;

    public CardUpdateRequest(List<Item> itemList, boolean isFullUpdate) {
        super(itemList, 0, true);
        this.isFullUpdate = isFullUpdate;
    }
}
