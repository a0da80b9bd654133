/*
 * Turns a Migu TV list reply into a NewsListResponse. The cards come from the wrapped channel list
 * parser, and the classify tabs are built here from the reply's classify array. A reply without
 * that array gives a null tab list, while an array with no usable objects gives an empty one, so
 * callers can tell the two apart.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.NewsListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a Migu TV list reply with the given channel list parser, plus the classify tabs of its
 * "miguclassify" array (null when the reply has none).
 */
public class NewsListResponseParser {
    private final FetchNewsListParser parser;

    public NewsListResponseParser(FetchNewsListParser parser) {
        this.parser = parser;
    }

    public NewsListResponse parse(JSONObject json) {
        List<Card> classifyList = null;
        JSONArray array = json.optJSONArray(MiguClassify.MIGUCLASSIFY_DATA);
        if (array != null) {
            classifyList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Entries that are not JSON objects are skipped, and a missing name, id or
                // tab_type comes back from optString as an empty string.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    MiguClassify classify = new MiguClassify();
                    classify.channelClassifyName = item.optString("name");
                    classify.classifyId = item.optString("id");
                    classify.tabType = item.optString("tab_type");
                    classifyList.add(classify);
                }
            }
        }
        return new NewsListResponse(parser.parse(json), classifyList);
    }
}
