/*
 * Requests a vertical's navigation items by template and interest id and collects them from the
 * reply's "documents" array. The list interface then reports them as one complete page.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the navigation items of a vertical (an interest and its navigation template); the
 * reply's "documents" are the items, all in one page.
 */
public class VerticalNavigationTask extends BaseApiTask implements INewsListApi<FullContentNaviItem> {
    private final List<FullContentNaviItem> resultList = new ArrayList<>();

    public VerticalNavigationTask(TaskListener listener, FullContentNaviItem.TEMPLATE template, String interestId) {
        super(listener);
        mApiRequest = new ApiRequest("channel/navigation-for-vertical");
        mApiName = "navigation-for-vertical";
        // The template is sent as its toString text.
        mApiRequest.addParam("template", template.toString());
        mApiRequest.addParam("interest_id", interestId);
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        // A null reply or a missing array leaves the list empty. Entries that fromJson cannot read
        // are skipped, so the count can be below the array length.
        JSONArray documents = json == null ? null : json.optJSONArray("documents");
        for (int i = 0; documents != null && i < documents.length(); i++) {
            FullContentNaviItem item = FullContentNaviItem.fromJson(documents.optJSONObject(i));
            if (item != null) {
                resultList.add(item);
            }
        }
    }

    @Override
    public ApiTask getBaseApiTask() {
        return this;
    }

    @Override
    public int getChannelRefreshType() {
        return 0;
    }

    @Override
    public int getRefreshCount() {
        // The number of items parsed: 5 documents, one of which fails to parse, give 4.
        return resultList.size();
    }

    @Override
    public int getOffset() {
        // hasMore is always false, so there is no next page and no offset is given.
        return -1;
    }

    @Override
    public List<FullContentNaviItem> getResultList() {
        return resultList;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
