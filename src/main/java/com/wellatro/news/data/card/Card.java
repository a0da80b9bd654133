/*
 * Holds the data common to every list item and parses it from JSON. fromJson sets the shared
 * fields on a card it is given. createFrom makes a new card and fills it, and subclasses override
 * createFrom to parse their own fields too. Identity is by id: equals, hashCode and
 * getUniqueIdentify all use it, while contentEquals also compares the title, comment count and
 * vote state. copyContent moves content from one card to another and keeps this card's position
 * ids unless asked to copy them. thumbUp and thumbDown keep the up and down counts in step with
 * the isUp and isDown flags.
 */
package com.wellatro.news.data.card;

import android.database.Cursor;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.CityInfo;
import com.wellatro.news.ui.newslist.data.InsightThemeBean;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.UniqueIdentifiable;

/**
 * Base of every item in a news list. fromJson fills the fields common to all content types; the
 * subclasses parse the rest.
 */
public class Card implements Serializable, Cloneable, UniqueIdentifiable {
    private static final long serialVersionUID = 1L;

    /** The detail page a card opens in. */
    public enum PageType { News, Video, Beauty, Joke, PictureGallery, Audio }

    public enum Type { News, Joke }

    // Bit of "tag" that marks a card pinned to the top of the list.
    public static final int TAG_STICKY = 8;

    /**
     * The key used by equals, hashCode and getUniqueIdentify; fromJson fills it from docid.
     */
    public String id;
    public String docid;
    public String cType;
    public String title;
    public String sub_title;
    /**
     * Stays -1 until a dtype is parsed.
     */
    public int displayType = -1;
    public String displayScope;
    /** The "readers nearby" text of a nearby-scope card. */
    public String nearbyReaders;
    public String impId;
    public String pageId;
    public String log_meta;
    public String transInfo;
    public String url;
    public String image;
    public String imageShare;
    public String date;
    public String source;
    public String source_channel;
    public String action;
    public String actionParams;
    public String actionParamsDocid;
    public int title_sn;
    public int mediaType;
    public int tag;
    public String tag_icon;
    public String stringTag;
    public String factor;
    public String playType;
    public int display_flag;
    public int insightOutside;
    public String label_text;
    public boolean label_icon;
    public String boil_card_image;
    public String videoType;
    public String contentSource;
    public String newsListType;
    /**
     * Starts empty rather than null; fromJson replaces it with card_position, or with empty when
     * that key is missing.
     */
    public String cardPosition = "";
    public String dislike_type_action;
    public String refreshStatus;
    public String security;
    public int cardLogId;
    /** The kind of author ("source" for a news source); set by the content cards. */
    public String authorDType;
    /** Whether the article page shows the girls (love reward / firecracker) widgets. */
    public boolean isShowGirls;

    public String channelId;
    public String channelFromId;
    public String channelChildFromId;
    public String cardChannelFromId;
    public String groupId;
    public String groupFromId;

    public int commentCount;
    public int likeCount;
    public int up;
    public int down;
    public boolean isUp;
    public boolean isDown;
    public boolean isLike;
    public boolean isFavorite;
    public String favoriteId;

    public boolean isDisableThumbups;
    public boolean isGeneralAction;
    public boolean isHideFeedback;
    public boolean newsFeedBackFobidden;
    public boolean showGifEmotion;
    public boolean is_enhance_comment;
    public boolean isLocalDoc;
    public boolean disableShare;
    public boolean disFlashComment;
    public boolean b_political;

    public List<String> dislikeReasons;
    public HashMap<String, String> dislikeReasonMap;
    public CardLabel cardLabel;
    public CardDisplayInfo mDisplayInfo;
    public InsightThemeBean insightThemeBean;
    /**
     * Not written when the card is serialized.
     */
    public transient Object adData;
    public Card parentCard;

    /**
     * Filled by fromJson only when the hyperlinks key is present; otherwise it stays as it was,
     * which may be null.
     */
    protected ArrayList<HyperLink> hyperLinks;
    protected CityInfo cityInfo;
    /**
     * Set only through setFetched and read by isIntegral; fromJson never sets it.
     */
    private boolean fetched;

    /** Fills the fields every content type shares. */
    public static void fromJson(Card card, JSONObject json) {
        // A null card or null JSON leaves everything unchanged.
        if (card == null || json == null) {
            return;
        }
        // Keys read with a fallback keep the card's current value when missing, so fromJson can
        // run over a card that already holds data. Keys read without one reset to empty, 0 or
        // false.
        card.docid = json.optString("docid", card.docid);
        // id also comes from docid. When docid is missing, id keeps its current non-empty value or
        // becomes "" rather than null.
        card.id = json.optString("docid", TextUtils.isEmpty(card.id) ? "" : card.id);
        // A card with no ctype becomes "news" unless it already has a type.
        card.cType = json.optString("ctype", TextUtils.isEmpty(card.cType) ? "news" : card.cType);
        card.displayType = json.optInt("dtype", card.displayType);
        card.displayScope = json.optString("display_scope");
        // Stays null rather than empty when missing, so callers can test whether it is present.
        card.nearbyReaders = json.optString("nearby_readers", null);
        card.impId = json.optString("impid", "");
        card.pageId = json.optString("pageid", "");
        card.log_meta = json.optString("meta");
        card.transInfo = json.optString("trans_info");
        card.title = json.optString("title", card.title);
        card.sub_title = json.optString("sub_title", card.sub_title);
        card.url = json.optString("url", card.url);
        card.image = json.optString("image", card.image);
        card.imageShare = json.optString("image_share");
        card.date = json.optString("date", card.date);
        card.source = json.optString("source", card.source);
        card.source_channel = json.optString("source_channel");
        card.action = json.optString("action", card.action);
        card.title_sn = json.optInt("title_sn");
        card.mediaType = json.optInt("mtype", card.mediaType);
        card.tag = json.optInt("tag");
        card.tag_icon = json.optString("tag_icon");
        card.label_text = json.optString("label_text");
        card.label_icon = json.optBoolean("label_icon");
        card.boil_card_image = json.optString("boil_card_image");
        card.videoType = json.optString("video_type");
        card.contentSource = json.optString("content_source");
        card.newsListType = json.optString("newslist_type");
        card.cardPosition = json.optString("card_position");
        card.dislike_type_action = json.optString("dislike_type_action");
        card.commentCount = json.optInt("comment_count");
        card.likeCount = json.optInt("like");
        card.up = json.optInt("up");
        card.down = json.optInt("down");
        card.isUp = json.optBoolean("is_up");
        card.isDown = json.optBoolean("is_down");
        card.isLike = json.optBoolean("is_like");
        card.isDisableThumbups = json.optBoolean("disable_thumbups");
        card.newsFeedBackFobidden = json.optBoolean("feedback_forbidden");
        card.showGifEmotion = json.optBoolean("show_gif_emotion");
        card.is_enhance_comment = json.optBoolean("is_enhance_comment");
        card.disableShare = json.optBoolean("disable_share");
        // actionParams is kept as the object's JSON text, and its docid is also kept separately.
        JSONObject params = json.optJSONObject("actionParams");
        if (params != null) {
            card.actionParams = params.toString();
            card.actionParamsDocid = params.optString("docid");
        }
        card.stringTag = json.optString("string_tag");
        card.factor = json.optString("factor");
        card.playType = json.optString("play_type");
        card.display_flag = json.optInt("display_flag");
        card.insightOutside = json.optInt("insight_outside");
        card.disFlashComment = json.optBoolean("dis_flash_comment");
        card.b_political = json.optBoolean("b_political");
        JSONArray reasons = json.optJSONArray("dislike_reasons");
        // Built only when the key is present, so an absent key leaves any earlier list in place.
        if (reasons != null) {
            card.dislikeReasons = new ArrayList<>();
            for (int i = 0; i < reasons.length(); i++) {
                String reason = reasons.optString(i);
                // Empty reasons are dropped.
                if (!TextUtils.isEmpty(reason)) {
                    card.dislikeReasons.add(reason);
                }
            }
        }
        JSONObject label = json.optJSONObject("card_label");
        if (label != null) {
            card.cardLabel = CardLabel.fromJSON(label);
        }
        JSONArray links = json.optJSONArray("hyperlinks");
        if (links != null) {
            card.hyperLinks = new ArrayList<>();
            for (int i = 0; i < links.length(); i++) {
                HyperLink link = HyperLink.fromJSON(links.optJSONObject(i));
                // Entries that HyperLink.fromJSON returns as null are dropped.
                if (link != null) {
                    card.hyperLinks.add(link);
                }
            }
        }
        // Runs even when city_info is missing, in which case null is passed to CityInfo.fromJSON.
        card.cityInfo = CityInfo.fromJSON(json.optJSONObject("city_info"));
        CardDisplayInfo.fromJSON(card, json);
    }

    /** Builds the card of this class from one item of a list response; the factories override it. */
    public Card createFrom(JSONObject json) {
        Card card = new Card();
        fromJson(card, json);
        return card;
    }

    public boolean cTypeIs(String... types) {
        for (String type : types) {
            // Case-insensitive; null entries are skipped, and a null cType matches no type.
            if (type != null && type.equalsIgnoreCase(cType)) {
                return true;
            }
        }
        return false;
    }

    public boolean cTypeIsNot(String type) {
        return !cTypeIs(type);
    }

    /** The tag now picked in the quick news channel's tag bar, null before one is picked. */
    public QuickNewsTagBean getCurrentQuickNewsTagBean() {
        String fromId = QuickNewsTagBeanManager.getInstance().getCurrentFromId();
        // Built afresh on each call from the manager's current from id; an empty id gives null.
        return TextUtils.isEmpty(fromId) ? null : new QuickNewsTagBean(fromId);
    }

    public boolean isSticky() {
        // Tests one bit: tag 12 (8 | 4) is sticky, and tag 4 is not.
        return (tag & TAG_STICKY) == TAG_STICKY;
    }

    /** A pinned card keeps its own id; the document it stands for is docid. */
    public String getStickiedDocId() {
        return TextUtils.isEmpty(docid) ? id : docid;
    }

    public boolean disableShare() {
        return disableShare;
    }

    /** True when the card holds all its content, so the detail page need not fetch it again. */
    public boolean isIntegral() {
        return fetched;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    public boolean canShowCard() {
        return true;
    }

    /** A real content card, as opposed to headers, footers and other list decorations. */
    public boolean isRealContent() {
        // Needs a non-empty id and a cType that does not start with "fake_"; a null cType counts
        // as real content.
        return !TextUtils.isEmpty(id) && (cType == null || !cType.startsWith("fake_"));
    }

    public PageType getPageType() {
        // Checked in order. video_live also opens the video page, and any other type falls back to
        // the news page.
        if (cTypeIs("joke")) {
            return PageType.Joke;
        }
        if (cTypeIs("video", "video_live")) {
            return PageType.Video;
        }
        if (cTypeIs("picture_gallery")) {
            return PageType.PictureGallery;
        }
        if (cTypeIs("audio")) {
            return PageType.Audio;
        }
        return PageType.News;
    }

    public boolean needWideDividerBetweenPreviousCard(Card previousCard) {
        return false;
    }

    public boolean needNarrowDivider(Card previousCard) {
        return false;
    }

    public ArrayList<HyperLink> getHyperLinks() {
        return hyperLinks;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void thumbUp() {
        // An existing up vote leaves everything unchanged, so repeated taps never count twice.
        if (isUp) {
            return;
        }
        isUp = true;
        up++;
        // Switching from down to up also takes back the down vote, never below 0. For example, up
        // 5, down 3 and isDown become up 6, down 2.
        if (isDown) {
            isDown = false;
            down = Math.max(0, down - 1);
        }
    }

    public void thumbDown() {
        if (isDown) {
            return;
        }
        isDown = true;
        down++;
        // The mirror of thumbUp: an up vote is withdrawn when down is chosen.
        if (isUp) {
            isUp = false;
            up = Math.max(0, up - 1);
        }
    }

    public void setCardGroupChannelIdAndFromId(String groupFromId, String groupId, String channelFromId,
                                               String channelId) {
        this.groupFromId = groupFromId;
        this.groupId = groupId;
        this.channelFromId = channelFromId;
        this.channelId = channelId;
    }

    protected String generateId() {
        // For example, "news_" followed by a random UUID, or "card_" followed by one when cType is
        // null.
        return (cType == null ? "card" : cType) + "_" + UUID.randomUUID();
    }

    /**
     * Copies the content of another card into this one. The ids of the list position (card id,
     * channel and group) are copied only when copyIds is true.
     */
    public void copyContent(Card card, boolean copyIds) {
        if (card == null) {
            return;
        }
        // Without copyIds, this card keeps its own place in its list and channel.
        if (copyIds) {
            id = card.id;
            channelId = card.channelId;
            channelFromId = card.channelFromId;
            groupId = card.groupId;
            groupFromId = card.groupFromId;
        }
        docid = card.docid;
        cType = card.cType;
        title = card.title;
        displayType = card.displayType;
        displayScope = card.displayScope;
        nearbyReaders = card.nearbyReaders;
        impId = card.impId;
        pageId = card.pageId;
        log_meta = card.log_meta;
        transInfo = card.transInfo;
        url = card.url;
        image = card.image;
        imageShare = card.imageShare;
        date = card.date;
        source = card.source;
        source_channel = card.source_channel;
        action = card.action;
        title_sn = card.title_sn;
        mediaType = card.mediaType;
        tag = card.tag;
        commentCount = card.commentCount;
        likeCount = card.likeCount;
        up = card.up;
        down = card.down;
        isUp = card.isUp;
        isDown = card.isDown;
        isLike = card.isLike;
        isFavorite = card.isFavorite;
        favoriteId = card.favoriteId;
        isDisableThumbups = card.isDisableThumbups;
        showGifEmotion = card.showGifEmotion;
        disableShare = card.disableShare;
        // Lists and nested objects are shared with the source card rather than copied.
        dislikeReasons = card.dislikeReasons;
        cardLabel = card.cardLabel;
        mDisplayInfo = card.mDisplayInfo;
        hyperLinks = card.hyperLinks;
    }

    /** The key list diffs and de-duplication compare cards by. */
    @Override
    public String getUniqueIdentify() {
        return id;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public boolean isTemplate() {
        return false;
    }

    /** Whether the card's children scroll sideways. */
    public boolean canScroll() {
        return false;
    }

    /** Whether the detail page of this card may be fetched before the user opens it. */
    public boolean supportPrefetch() {
        return true;
    }

    public boolean allowPrefetch() {
        // Delegates to supportPrefetch, so overriding that method changes this result too.
        return supportPrefetch();
    }

    /** A premium ("jingpin") article. */
    public boolean isJingpin() {
        return cTypeIs("jingpin");
    }

    public static boolean isZhihu(Card card) {
        return card != null && card.cTypeIs("zhihu");
    }

    /** Reads the fields a subclass keeps in its own database columns; returns how many were read. */
    public int readFromDB(Cursor cursor) {
        // A base card has no columns of its own, so it reads none.
        return 0;
    }

    public boolean contentEquals(Object o) {
        if (!(o instanceof Card)) {
            return false;
        }
        Card card = (Card) o;
        // Cards with the same id still differ here if the title, comment count, votes or like
        // state changed.
        return TextUtils.equals(id, card.id) && TextUtils.equals(title, card.title)
                && commentCount == card.commentCount && up == card.up && down == card.down
                && isUp == card.isUp && isDown == card.isDown && isLike == card.isLike;
    }

    /** A shallow copy: the copy shares lists and nested objects with this card. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Card implements Cloneable, so Object.clone does not throw here.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Card)) {
            return false;
        }
        Card card = (Card) o;
        // A card with a null id equals only itself.
        return id != null && id.equals(card.id);
    }

    @Override
    public int hashCode() {
        // Matches equals: cards with the same id get the same hash, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
