package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news item that is an article: its text and source, its images, how its card and detail page
 * show it, and whether its content is already stored for offline reading.
 */
public class ArticleItem extends NewsItem2 implements Serializable {
    public String body;
    public String sourceName;
    public String sourceLogo;
    public String sourceLink;
    public String sourceChannelTag;
    public String authorName;
    public String extraJson;
    /** The raw JSON the article was parsed from. */
    public String jsonData;
    public String hotFlagUrl;
    public String thumbUrl;
    public String itemId;
    public String clickMeta;
    public String reportMeta;
    public String beautyStartTime;
    /** Another document id under which the same article is read (shared copies). */
    public String aliasDocId;
    public List<String> images;
    public List<String> imageUrls;
    /** Image URLs of a picture-gallery article. */
    public ArrayList<String> slides;
    /** Preset reasons offered when the user reports the article as bad. */
    public List<String> feedbackInfo;
    public int displayStyle;
    public int subType;
    public int itemType;
    public int articleType;
    public int docType;
    public int adStyle;
    public String adTag;
    public boolean hasAds;
    public boolean isLiked;
    public boolean commentDisabled;
    public boolean commentsDisabled;
    public boolean hideActions;
    public boolean hideFooter;
    public boolean hideDislikeButton;
    public boolean isUp;
    public boolean isDown;
    /** Set when the article's content is already in the local store (DocStore). */
    private boolean existing;

    public boolean hasAliasDocId() {
        return !TextUtils.isEmpty(aliasDocId);
    }

    public String getAliasDocId() {
        return aliasDocId;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
    }

    public boolean isCached() {
        return existing;
    }

    /** Only documents with an id that open in the app, not a web address, can be fetched ahead. */
    public boolean isPrefetchable() {
        return !TextUtils.isEmpty(docId) && !isRedirect();
    }

    /** Fills the common item fields and the article's own text fields from the server JSON. */
    public static void parseArticleFields(ArticleItem item, org.json.JSONObject json) {
        if (item == null || json == null) {
            return;
        }
        parseCommon(item, json);
        item.content = json.optString("content", item.content);
        item.summary = json.optString("summary", item.summary);
        item.sourceName = json.optString("source", item.sourceName);
    }

    /** Called when the item is shown again; subclasses record or reload what they need. */
    public void refresh() {
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }
}
