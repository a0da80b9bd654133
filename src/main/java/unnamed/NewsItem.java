/*
 * Models one entry of a news list along with its shared parsing. parseCommon copies the common
 * JSON keys into an item, first handing the document keys to parseItemFields. Several fields
 * mirror each other: docid/docId, imageUrl/image, impressionId/impId and meta/logMeta. Parsing
 * uses optString and optInt with the current value as fallback, so absent keys keep earlier values
 * and a second parse overrides only what the new object carries. The item can also read its stored
 * thumb state from DocStore, merge newer document data with mergeFrom and copy list fields from
 * another item with fromItem.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One item of a news list (article, picture, video, card...). Subclasses add their own fields;
 * parseCommon fills the fields every item shares from its JSON object.
 */
public class NewsItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each PageType constant is also a ContentType, so a PageType can go wherever the article page
     * expects a ContentType.
     */
    public enum PageType implements ContentType { News, PictureGallery, Joke, Beauty, Video, Audio }

    /** The page type as the article page takes it; its values are the PageType constants. */
    public interface ContentType extends Serializable {
        /**
         * These interface constants alias the enum, so ContentType.News is the very same object as
         * PageType.News.
         */
        PageType News = PageType.News;
        PageType PictureGallery = PageType.PictureGallery;
        PageType Joke = PageType.Joke;
        PageType Beauty = PageType.Beauty;
        PageType Video = PageType.Video;
        PageType Audio = PageType.Audio;
    }

    /** Header and footer texts of a card ("card_info"). */
    public static class CardInfo implements Serializable {
        public String cardName;
        public String title;
        public String titleColor;
        public String headerName;
        public String headerNameColor;
        public String iconUrl;
        public String imageUrl;
        public String displayText;
        public String tipText;
        public String target;
        public String targetType;
        public String channelName;
        public String channelImage;

        /**
         * Returns null when there is no "card_info" object. For a present object, each absent key
         * becomes "" through optString, not null.
         */
        static CardInfo parse(JSONObject json) {
            if (json == null) return null;
            CardInfo info = new CardInfo();
            info.cardName = json.optString("card_name");
            info.title = json.optString("title");
            info.titleColor = json.optString("title_color");
            info.headerName = json.optString("header_name");
            info.headerNameColor = json.optString("header_name_color");
            info.iconUrl = json.optString("icon");
            info.imageUrl = json.optString("image");
            info.displayText = json.optString("display_text");
            info.tipText = json.optString("tip_text");
            info.target = json.optString("target");
            info.targetType = json.optString("target_type");
            info.channelName = json.optString("channel_name");
            info.channelImage = json.optString("channel_image");
            return info;
        }
    }

    public static class Header implements Serializable {
        public String title;
        public String subtitle;
    }

    public static class TitleInfo implements Serializable {
        public String text;
    }

    public String id;
    public String itemId;
    public String cardId;
    public String key;
    public String docId;
    /**
     * Lowercase twin of docId. parseItemFields sets both from "docid", but fromItem updates only
     * docId.
     */
    public String docid;
    public String title;
    public String subtitle;
    public String date;
    public String url;
    public String pageUrl;
    public String docUrl;
    public String webUrl;
    public String shareUrl;
    public String sourceUrl;
    public String image;
    /**
     * Parsing sets this to image. NewsItem2 falls back to its first image_urls entry when it is
     * still empty.
     */
    public String imageUrl;
    public String coverUrl;
    public String source;
    public String category;
    public String ctype;
    /** Content type name: "news", "picture", "audio", "channellist"... */
    public String contentType;
    public String layoutType;
    public String moduleTag;
    public String tag;
    public String logMeta;
    public String meta;
    public String logExtra;
    public String logKeyA;
    public String logKeyB;
    public String extra;
    public String extraInfo;
    public String extraFlag;
    public String statTag;
    public String impId;
    public String impressionId;
    public String pageId;
    public String fromTag;
    public String fromSubTag;
    public String fromId;
    public String channelId;
    public String channelFromId;
    public String channelName;
    public String channelSource;
    public String channelKey;
    public String envChannelId;
    public String sourceChannel;
    public String sourceId;
    public String sourceDocId;
    public String originalId;
    public String groupId;
    public String groupFromId;
    public String userId;
    public String userKey;
    public String appKey;
    public String deviceId;
    public String sessionId;
    public String shareId;
    public String shareTag;
    public String commentExtra;
    public String wemediaId;
    public String reportContext;
    public String reportScene;
    public String debugInfo;
    public CardInfo cardInfo;
    public Header header;
    public TitleInfo titleInfo;

    public int type;
    public int cardType;
    public int displayType;
    public int mediaType;
    public int viewType;
    public int cardPosition;
    public int sourceFlag;
    public int adsChannelType;
    /** -1: nothing to load, 0: detail not loaded yet, 1: detail loaded. */
    public int loadState = 0;
    /** -1: sharing is blocked. */
    public int shareState = 0;
    public int commentCount;
    public int likeCount;
    public int upCount;
    public int downCount;
    public long startTime;
    /** Display bits of the item ("display_flag"): 2 hot, 4 recommended. */
    public int displayFlag;

    public boolean liked;
    public boolean isLike;
    public boolean upVoted;
    public boolean downVoted;
    public boolean thumbedUp;
    public boolean thumbedDown;
    public boolean disliked;
    public boolean isPlayable;
    public boolean hidden;
    public boolean fromList;
    public boolean deleted;
    /** Like mark pushed by an ItemAnnotationEvent. */
    public boolean annotation;
    /** Card states pushed by a CardStateEvent: up voted, down voted, up count, down count. */
    public boolean stateOne;
    public boolean stateTwo;
    public int stateThree;
    public int stateFour;

    /** Fills the fields shared by every item; the item-type fields are left to the subclass. */
    public static void parseCommon(NewsItem item, JSONObject json) {
        // A null item or null object is ignored, so a failed JSON lookup upstream just leaves the
        // item unparsed.
        if (item == null || json == null) return;
        // Document fields are read first, and the common keys below are then layered on top.
        parseItemFields(item, json);
        // Example: an object without "dtype" keeps whatever displayType already held (0 for a new
        // item), while "dtype":5 sets it to 5.
        item.displayType = json.optInt("dtype", item.displayType);
        item.displayFlag = json.optInt("display_flag", item.displayFlag);
        item.impId = json.optString("impid", item.impId);
        // Mirrors impId into impressionId. The two are equal right after parsing, but fromItem
        // later copies impId alone.
        item.impressionId = item.impId;
        item.pageId = json.optString("pageid", item.pageId);
        item.logMeta = json.optString("meta", item.logMeta);
        // Mirrors logMeta into meta; fromItem copies only logMeta.
        item.meta = item.logMeta;
        item.tag = json.optString("tag", item.tag);
        item.moduleTag = json.optString("module", item.moduleTag);
        item.hidden = json.optBoolean("hidden", item.hidden);
        // Replaced on every parse: an object without "card_info" sets cardInfo to null even if an
        // earlier parse filled it.
        item.cardInfo = CardInfo.parse(json.optJSONObject("card_info"));
        JSONObject header = json.optJSONObject("header");
        // Unlike cardInfo, header is replaced only when the object has one, so an earlier header
        // survives a reparse.
        if (header != null) {
            item.header = new Header();
            item.header.title = header.optString("title");
            item.header.subtitle = header.optString("subtitle");
        }
    }

    /** Fills the document fields (id, title, url, counts...) of an item. */
    public static void parseItemFields(NewsItem item, JSONObject json) {
        if (item == null || json == null) return;
        // Each read falls back to the current value, so a missing key keeps the field as it was. A
        // key that is present with an empty string does overwrite it.
        item.id = json.optString("id", item.id);
        item.docId = json.optString("docid", item.docId);
        item.docid = item.docId;
        item.title = json.optString("title", item.title);
        item.date = json.optString("date", item.date);
        item.url = json.optString("url", item.url);
        item.image = json.optString("image", item.image);
        item.imageUrl = item.image;
        item.source = json.optString("source", item.source);
        item.category = json.optString("category", item.category);
        item.ctype = json.optString("ctype", item.ctype);
        item.channelId = json.optString("channel_id", item.channelId);
        item.fromId = json.optString("from_id", item.fromId);
        item.commentCount = json.optInt("comment_count", item.commentCount);
        item.likeCount = json.optInt("like", item.likeCount);
        item.upCount = json.optInt("up", item.upCount);
        item.downCount = json.optInt("down", item.downCount);
        item.shareUrl = json.optString("share_url", item.shareUrl);
    }

    public String getDocId() {
        return docId;
    }

    public PageType getPageType() {
        return PageType.News;
    }

    /**
     * Returns the same value as getPageType, so a subclass that overrides getPageType changes
     * both.
     */
    public PageType getType() {
        return getPageType();
    }

    /** Card type 3 opens its url instead of a document. */
    public boolean isRedirect() {
        // Both conditions must hold: a card of type 3 with an empty url is handled as a normal
        // document.
        return cardType == 3 && !TextUtils.isEmpty(url);
    }

    public boolean isShareBlocked() {
        return shareState == -1;
    }

    public boolean isFullContent() {
        return false;
    }

    public boolean hasDetail() {
        // Only state 1 counts; -1 (nothing to load) and 0 both give false.
        return loadState == 1;
    }

    public void setLoaded(boolean loaded) {
        // Maps true to 1 and false to 0, never to -1. So setLoaded(false) turns a nothing-to-load
        // item into a not-yet-loaded one.
        loadState = loaded ? 1 : 0;
    }

    /** Reads the stored thumb state of this document (DocStore.saveThumbState). */
    public void refreshStatus() {
        if (TextUtils.isEmpty(docId)) return;
        // With no database, just as with an empty docId, the vote flags stay as they were.
        SQLiteDatabase db = DocStore.getReadableDb();
        if (db == null) return;
        Cursor c = null;
        try {
            // The query is parameterised by docId. When no row exists, the vote flags are left
            // unchanged.
            c = db.rawQuery("SELECT thumb FROM doc_meta WHERE docid = ?", new String[]{docId});
            if (c.moveToFirst()) {
                int thumb = c.getInt(0);
                // The column holds a DocStore.ThumbState ordinal. A value that matches neither
                // THUMB_UP nor THUMB_DOWN clears both flags.
                upVoted = thumb == DocStore.ThumbState.THUMB_UP.ordinal();
                downVoted = thumb == DocStore.ThumbState.THUMB_DOWN.ordinal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released on both the normal path and the
            // exception path.
            if (c != null) c.close();
        }
    }

    /** Takes the document fields of another item; list-only fields are kept unless overwrite. */
    public void mergeFrom(NewsItem other, boolean overwrite) {
        if (other == null) return;
        // Without overwrite, a text field is filled only when it is empty here. Example: title "A"
        // merged with "B" stays "A", while an empty title becomes "B".
        if (overwrite || TextUtils.isEmpty(title)) title = other.title;
        if (overwrite || TextUtils.isEmpty(url)) url = other.url;
        if (overwrite || TextUtils.isEmpty(imageUrl)) imageUrl = other.imageUrl;
        if (overwrite || TextUtils.isEmpty(source)) source = other.source;
        if (overwrite || TextUtils.isEmpty(date)) date = other.date;
        if (overwrite || TextUtils.isEmpty(shareUrl)) shareUrl = other.shareUrl;
        // Counts, the like flag and the load state always come from the other item, whatever
        // overwrite says.
        commentCount = other.commentCount;
        likeCount = other.likeCount;
        upCount = other.upCount;
        downCount = other.downCount;
        liked = other.liked;
        loadState = other.loadState;
    }

    /** Copies the list fields of another item into this one. */
    public void fromItem(NewsItem other, boolean withLogFields) {
        if (other == null) return;
        // Copied unconditionally, so null fields in the other item clear the matching fields here.
        id = other.id;
        docId = other.docId;
        title = other.title;
        url = other.url;
        imageUrl = other.imageUrl;
        image = other.image;
        source = other.source;
        date = other.date;
        ctype = other.ctype;
        contentType = other.contentType;
        displayType = other.displayType;
        channelId = other.channelId;
        // Without withLogFields, this item keeps its own impression id, meta and page id.
        if (withLogFields) {
            impId = other.impId;
            logMeta = other.logMeta;
            pageId = other.pageId;
        }
    }
}
