/*
 * Extends NewsItem with the detail fields of a list document and parses them from one JSON object.
 * parseFromJson applies the shared NewsItem parsing first, then reads the detail keys. fromJson
 * adds one rule on top: an object without a docid yields no item.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A document of a news list with its detail fields (summary, images, body, layout).
 */
public class NewsItem2 extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String summary;
    public String content;
    public String publishTime;
    public String rawJson;
    public ArrayList<String> imageUrls;
    public int layoutType;
    public int dtype;
    public int pageType;
    public int advertorialFlag;
    public boolean smallFont;
    public boolean extend1;
    public boolean resolved;
    public boolean imageCacheEnabled = true;

    /** Card type 0 is a plain news document. */
    public static boolean isNewsCardType(int cardType) {
        return cardType == 0;
    }

    /** The document was opened from a news list. */
    public boolean isFromNews() {
        return fromList;
    }

    /** Parses a document; null when the object has no docid. */
    public static NewsItem2 fromJson(JSONObject json) {
        NewsItem2 item = parseFromJson(json);
        // docId is checked explicitly because, for a new item, parseItemFields leaves it null when
        // the "docid" key is missing.
        if (item == null || item.docId == null || item.docId.length() == 0) {
            return null;
        }
        return item;
    }

    public static NewsItem2 parseFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewsItem2 item = new NewsItem2();
        parseCommon(item, json);
        // Keeps the whole source object as text alongside the parsed fields.
        item.rawJson = json.toString();
        item.summary = json.optString("summary");
        // content stays null when the key is absent, so callers can tell a missing body from an
        // empty one.
        item.content = json.has("content") ? json.optString("content") : null;
        item.publishTime = json.optString("date");
        item.layoutType = json.optInt("layout_type", 0);
        item.dtype = json.optInt("dtype", -1);
        // Overrides what parseCommon read: a missing "dtype" now makes displayType -1 instead of
        // 0.
        item.displayType = item.dtype;
        item.pageType = json.optInt("mtype", 0);
        item.advertorialFlag = json.optInt("advertorial", 0);
        JSONArray images = json.optJSONArray("image_urls");
        if (images != null) {
            item.imageUrls = new ArrayList<String>();
            for (int i = 0; i < images.length(); i++) {
                String url = images.optString(i);
                // Empty entries are dropped, so imageUrls can be shorter than the JSON array and
                // may even end up empty.
                if (url != null && url.length() > 0) {
                    item.imageUrls.add(url);
                }
            }
            if (item.imageUrl == null || item.imageUrl.length() == 0) {
                // Example: with no "image" key and image_urls ["a","b"], imageUrl becomes "a". An
                // array holding only empty strings leaves imageUrl null.
                item.imageUrl = item.imageUrls.isEmpty() ? null : item.imageUrls.get(0);
            }
        }
        return item;
    }
}
