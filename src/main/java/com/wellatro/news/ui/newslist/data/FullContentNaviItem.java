/*
 * Turns one JSON navigation entry into a serializable item and can turn channel-like items into a
 * Channel. fromJson first resolves the "template" string with TEMPLATE.fromString, and it gives up
 * with null when no template matches. The template then decides which JSON key fills actionId,
 * profileId and the other per-kind fields. getUniqueIdentify returns actionId, so an item's
 * identity depends on the key its template mapped. Transient fields hold on-screen state and
 * return to their Java defaults after deserialization, and the group and channel ids are filled
 * after parsing through setCardGroupChannelIdAndFromId.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.UniqueIdentifiable;

public class FullContentNaviItem implements Serializable, UniqueIdentifiable {
    //vertical 垂直频道 : interest_id
    //navigation_level1 一级导航:interest_id
    //navigation_level2 二级导航:interest_id
    //channel 频道 : from_id（频道id）
    //docid 文章 : docid
    //url 跳转url:url（跳转的url地址）
    //divider 分割条
    public static final int UI_CENTER_TITLE = 1;
    /**
     * Changing this value makes items serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5L;
    //The icon image, used as the channel image when present
    public String icon;
    public String cover;
    //type: if channel -> channel type
    public String type;
    //background color
    public String bgColor;
    public String textColor;
    //The item title
    public String title;
    /**
     * Set only by fromJson after a successful match; it decides which fields are filled and
     * whether convertToChannel returns anything.
     */
    public TEMPLATE template;
    public String assist_info = "";
    public boolean supportBook = true;
    /**
     * Not serialized, so it reads false again after a round trip.
     */
    public transient boolean isSelected;
    //For l1DisplayStyle
    public String displayStyle;
    /**
     * The source key depends on the template: interest_id, from_id, docid, itemId or url. For
     * DIVIDER, TREND, TAB and NATIVE_PAGE it stays null.
     */
    public String actionId;
    public String profileId;
    // item id;
    public String itemId;
    public String tab;
    public String jumpType;
    public String fromId;
    public String nameIndex = "";
    //summary, introduction, landingTitle,
    public String summary;
    public String introduction = "";
    public String landingTitle;
    public transient Card parentCard;
    public int plusV;
    //The channel url
    public String channelUrl = "";
    /**
     * Transient, so after deserialization it reads 0 rather than this -1 default.
     */
    public transient int centerTitle = -1;
    public transient boolean hasDivider = true;
    public String pageId;
    public String page;
    public String impId;
    public String log_meta;
    public long timestamp;
    public boolean needVerify;

    /** Channel ids */
    public String channelId = "";
    public String channelFromId = "";

    /** Card group ids */
    public String groupId = "";
    public String groupFromId = "";

    /** Template types of a navigation item */
    public static enum TEMPLATE{
        VERTICAL("vertical"), NAVI_LEVEL1("navigation_level1"),
        NAVI_LEVEL2("navigation_level2"), CHANNEL("channel"),
        DOC("docid"), DIVIDER("divider"), URL("url"),
        AGGREGATE("aggregate"),NATIVE_PAGE("native_page"),
        TREND("trend"), TAB("tab");
        private final String text;
        TEMPLATE(String type) {
            text = type;
        }
        @Nullable
        public static TEMPLATE fromString(String text) {
            if (text != null) {
                for (TEMPLATE template : TEMPLATE.values()) {
                    if (template.text.equals(text)) {
                        return template;
                    }
                }
            }
            return null;
        }
        @Override
        public String toString(){
            return text;
        }
    }

    /**
     * These names differ from the wire text for NAVI_LEVEL1 ("navi_level1" vs "navigation_level1")
     * and DOC ("doc" vs "docid"). TAB reaches the default branch and yields null. A null template
     * throws NullPointerException at the switch.
     */
    public static String getTemplateName(TEMPLATE template) {
        String name = null;
        switch (template){
            case VERTICAL: name = "vertical"; break;
            case NAVI_LEVEL1: name = "navi_level1"; break;
            case NAVI_LEVEL2: name = "navi_level2"; break;
            case CHANNEL: name = "channel"; break;
            case DOC:name = "doc"; break;
            case URL: name = "url"; break;
            case DIVIDER:name = "divider"; break;
            case AGGREGATE:name = "aggregate"; break;
            case TREND:name = "trend"; break;
            case NATIVE_PAGE:name = "native_page"; break;
            default: break;
        }
        return name;
    }

    @Nullable
    public static FullContentNaviItem fromJson(JSONObject json) {
        if (null == json) {
            return null;
        }
        // optString returns "" for a missing key, and "" matches no constant, so an entry without
        // a template is rejected.
        TEMPLATE template = TEMPLATE.fromString(json.optString("template"));
        if (template == null) {
            return null;
        }

        FullContentNaviItem f = new FullContentNaviItem();
        // optString yields "" rather than null for absent keys, so these string fields end up
        // empty and not null. plus_v defaults to 0.
        f.title = json.optString("name");
        f.icon = json.optString("image");
        f.cover = json.optString("cover");
        f.assist_info = json.optString("assist_info");
        f.landingTitle = json.optString("landing_title");
        f.summary = json.optString("summary");
        // This value is replaced below by the lowercase "pageid" key, so only that key's value
        // survives.
        f.pageId = json.optString("pageId");
        f.page = json.optString("page");
        f.itemId = json.optString("itemId");
        f.channelUrl = json.optString("url");
        f.plusV = json.optInt("plus_v", 0);
        f.type = json.optString("type");
        f.bgColor = json.optString("bgcolor");
        f.textColor = json.optString("textColor");
        f.timestamp = json.optLong("timestamp");
        // When the JSON gives no style, "list" is used.
        f.displayStyle = json.optString("l1DisplayStyle", "list");
        // An empty landing_title falls back to the name, so landingTitle is empty only when both
        // are empty.
        if (TextUtils.isEmpty(f.landingTitle)) {
            f.landingTitle = f.title;
        }
        f.template = template;
        // Fields a case does not set keep their defaults. NAVI_LEVEL1 reads itemId into profileId,
        // while AGGREGATE reads itemId into actionId and from_id into profileId. NATIVE_PAGE has
        // no case and keeps only the common fields.
        switch (template) {
            case VERTICAL:
                f.actionId = json.optString("interest_id");
                break;
            case NAVI_LEVEL1:
                f.actionId = json.optString("interest_id");
                f.profileId = json.optString("itemId");
                f.nameIndex = json.optString("name_index");
                break;
            case NAVI_LEVEL2:
                f.actionId = json.optString("interest_id");
                f.nameIndex = json.optString("name_index");
                break;
            case CHANNEL:
                f.actionId = json.optString("from_id");
                f.introduction = json.optString("introduction");
                break;
            case DOC:
                f.actionId = json.optString("docid");
                break;
            case AGGREGATE:
                f.actionId = json.optString("itemId");
                f.profileId = json.optString("from_id");
                break;
            case DIVIDER: break;
            case URL:
                f.actionId = json.optString("url");
                break;
            case TREND:
                f.profileId = json.optString("profile_id");
                f.tab = json.optString("tab");
                break;
            case TAB:
                f.jumpType = json.optString("jumpType");
                f.fromId = json.optString("from_id");
                break;
        }
        // Overwrites the pageId read from "pageId" above, giving "" when "pageid" is absent.
        f.pageId = json.optString("pageid");
        f.log_meta = json.optString("meta");
        f.impId = json.optString("impid");
        // Reads false when the key is missing.
        f.needVerify = json.optBoolean("needVerify", false);
        return f;
    }

    /**
     * convert FullContentNaviItem to Channel, only CHANNEL or AGGREGATE
     * FullContentNaviItem are supported
     */
    @Nullable
    public Channel convertToChannel() {
        // Any other template returns null.
        if (TEMPLATE.CHANNEL == template || TEMPLATE.AGGREGATE == template) {
            Channel channel = new Channel();
            channel.id = actionId;
            if (!TextUtils.isEmpty(type)) {
                channel.type = type;
            }
            // fromId always mirrors the id taken from actionId.
            channel.fromId = channel.id;
            // ids starting with "m" are media channels
            if (!TextUtils.isEmpty(channel.fromId) && channel.fromId.startsWith("m")) {
                channel.type = "media";
            }

            // The image comes from icon first, then from cover. When both are empty it is set to
            // null.
            if (TextUtils.isEmpty(icon)) {
                if (!TextUtils.isEmpty(cover)) {
                    channel.image = cover;
                } else {
                    channel.image = null;
                }
            } else {
                channel.image = icon;
            }
            channel.name = title;
            channel.url = channelUrl;

            // An empty summary leaves the Channel's own default in place.
            if (!TextUtils.isEmpty(summary)) {
                channel.summary = summary;
            }
            return channel;
        }
        return null;
    }

    @Override
    public String getUniqueIdentify() {
        // Can be null for templates that never set actionId.
        return actionId;
    }

    /**
     * The parameters come in the order groupFromId, groupId, channelFromId, channelId, which
     * differs from the order the fields are declared in, so callers must pass them in this order.
     */
    public void setCardGroupChannelIdAndFromId(String groupFromId, String groupId, String channelFromId, String channelId) {
        this.groupFromId = groupFromId;
        this.groupId = groupId;
        this.channelFromId = channelFromId;
        this.channelId = channelId;
    }
}
