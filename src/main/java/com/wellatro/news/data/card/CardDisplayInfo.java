/*
 * Reads a card's header and tap target from JSON into a Serializable holder attached to a Card.
 * fromJSON builds a new info object on each call, copies each key as a string plus one int flag,
 * and stores the result on the card.
 */
package com.wellatro.news.data.card;

import org.json.JSONObject;

import java.io.Serializable;

/** The header of a card ("cardDisplayInfo"): name, title, image and the action a tap runs. */
public class CardDisplayInfo implements Serializable {
    /**
     * Fixed so that stored instances still deserialize after the field list changes.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String headerName;
    public String headerTitle;
    public String headerImage;
    public String headerIcon;
    public String headerBgImage;
    public String headerNameColor;
    public String headerNameBgColor;
    public String headerTitleColor;
    public String footerTitle;
    public String adImage;
    public String targetImageUrl;
    public String action;
    public String actionType;
    public String targetName;
    public String url;
    /**
     * 0 when the key is absent, since optInt falls back to 0.
     */
    public int targetDisplayFlag;

    /** Reads json's "cardDisplayInfo" into card.mDisplayInfo; a card without one keeps an empty info. */
    public static void fromJSON(Card card, JSONObject json) {
        // With a null card nothing is built, and no card's mDisplayInfo changes.
        if (card == null) {
            return;
        }
        CardDisplayInfo info = new CardDisplayInfo();
        // A null json, a missing key or a non-object value leaves obj null, so every string stays
        // null and the flag stays 0. A present object turns each missing key into "".
        JSONObject obj = json == null ? null : json.optJSONObject("cardDisplayInfo");
        if (obj != null) {
            info.name = obj.optString("name");
            info.headerName = obj.optString("headerName");
            info.headerTitle = obj.optString("headerTitle");
            info.headerImage = obj.optString("headerImage");
            info.headerIcon = obj.optString("headerIcon");
            info.headerBgImage = obj.optString("headerBgImage");
            info.headerNameColor = obj.optString("headerNameColor");
            info.headerNameBgColor = obj.optString("headerNameBgColor");
            info.headerTitleColor = obj.optString("headerTitleColor");
            info.footerTitle = obj.optString("footerTitle");
            info.adImage = obj.optString("adImage");
            info.targetImageUrl = obj.optString("targetImageUrl");
            info.action = obj.optString("action");
            info.actionType = obj.optString("actionType");
            info.targetName = obj.optString("targetName");
            info.url = obj.optString("url");
            info.targetDisplayFlag = obj.optInt("targetDisplayFlag");
        }
        // Runs for any non-null card, so an earlier info is replaced even when the JSON had no
        // header block.
        card.mDisplayInfo = info;
    }
}
