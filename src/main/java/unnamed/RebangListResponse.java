package unnamed;

import com.wellatro.news.ui.newslist.data.ReBangCard;

import java.util.List;

/**
 * The hot-list (rebang) entries the server recommends.
 */
public class RebangListResponse {
    public final List<ReBangCard> itemList;

    public RebangListResponse(List<ReBangCard> itemList) {
        this.itemList = itemList;
    }
}
