/*
 * Builds a feature card from JSON and checks it by display type and action, returning null
 * whenever a required value is missing. Card.fromJson fills the shared fields first, and then this
 * class's own keys set image, title, action and log_meta, with dtype setting displayType. A nested
 * "displayConfig" object holds the data for each type and is read again in each branch that needs
 * it. createFrom hands off to fromJSON so a factory can build instances.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

@CreateByFactory(contentType = "feature", createBy = "CardFactoryForFunctions")
public class FunctionCard extends Card {


    private static final long serialVersionUID = 1L;
    public String actionName;
    public String actionParam;
    public String action;
    public String logo;
    public double picScale;
    public int orderNo;
    public boolean isPaid;
    public String millionaireBonusName;
    public String millionaireBonus;
    public String millionaireTime;
    public String millionaireDate;
    public String millionaireDesc;
    public String tabId;
    public int talkId;
    public long trackid;
    public long albumid;
    /**
     * These values are compared against the card's action field.
     */
    public static final String AUDIO_ALBUM = "audio-album";
    public static final String BOTTOM_TAB = "bottom_tab";
    public static final String MICRO_TALK = "micro_talk";

    @Nullable
    public static FunctionCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        FunctionCard card = new FunctionCard();
        Card.fromJson(card, json);
        card.image = json.optString("image");
        card.title = json.optString("title");
        card.action = json.optString("action");
        card.actionName = json.optString("actionName");
        card.actionParam = json.optString("actionParam");
        card.log_meta = json.optString("logMeta");
        // A missing dtype gives -1, which matches none of the special branches below.
        card.displayType = json.optInt("dtype", -1);
        // A title is required for every feature card.
        if (TextUtils.isEmpty(card.title)){
            return null;
        }
        // Types 14, 18 and 19 read extra text from displayConfig. Type 14 requires five of those
        // values, type 19 requires three, and type 18 requires none of them but needs an image
        // below.
        if (card.displayType == 19 || card.displayType == 14 || card.displayType == 18) {
            JSONObject displayConfig = json.optJSONObject("displayConfig");
            if (displayConfig != null) {
                card.millionaireDesc = displayConfig.optString("desc");
                card.millionaireDate = displayConfig.optString("time_name");
                card.millionaireTime = displayConfig.optString("time");
                card.millionaireBonusName = displayConfig.optString("bonus_name");
                card.millionaireBonus = displayConfig.optString("bonus");
                card.logo = displayConfig.optString("logo");
                // optDouble returns NaN when pic_scale is absent, not 0.
                card.picScale = displayConfig.optDouble("pic_scale");
            }
            if (card.displayType == 14) {
                // A missing displayConfig leaves all these fields null, so a type-14 card without
                // one is rejected here.
                if (TextUtils.isEmpty(card.millionaireDesc)
                        || TextUtils.isEmpty(card.millionaireDate)
                        || TextUtils.isEmpty(card.millionaireTime)
                        || TextUtils.isEmpty(card.millionaireBonusName)
                        || TextUtils.isEmpty(card.millionaireBonus)) {
                    return null;
                }
            } else if (card.displayType == 19) {
                if (TextUtils.isEmpty(card.millionaireDesc)
                        || TextUtils.isEmpty(card.millionaireTime)
                        || TextUtils.isEmpty(card.millionaireBonus)) {
                    return null;
                }
            }
        }

        // Both types show an image, so an empty one rejects the card.
        if (19 == card.displayType || 18 == card.displayType) {
            if (TextUtils.isEmpty(card.image) == true) {
                return null;
            }
        }
        if (TextUtils.equals(card.action, AUDIO_ALBUM)) {
            if (TextUtils.isEmpty(card.image)) {
                return null;
            }
            // docId replaces the id set by Card.fromJson, and it becomes "" when displayConfig
            // lacks that key. The numeric values default to 0 and isPaid to false.
            JSONObject displayConfig = json.optJSONObject("displayConfig");
            if (displayConfig != null) {
                card.id = displayConfig.optString("docId");
                card.albumid = displayConfig.optLong("albumid");
                card.trackid = displayConfig.optLong("trackid");
                card.orderNo = displayConfig.optInt("orderNo");
                card.isPaid = displayConfig.optBoolean("isPaid");
            }
        }

        // A bottom-tab card needs an image, and its tabId stays null without displayConfig.
        if (TextUtils.equals(card.action, BOTTOM_TAB)) {
            if (TextUtils.isEmpty(card.image)) {
                return null;
            }
            JSONObject displayConfig = json.optJSONObject("displayConfig");
            if (displayConfig != null) {
                card.tabId = displayConfig.optString("tabId");
            }
        }

        // The action match ignores case. Either trigger forces displayType to 20, so action
        // "MICRO_TALK" with dtype 5 ends up as type 20. talk_id defaults to 0.
        if (card.displayType == 20 || MICRO_TALK.equalsIgnoreCase(card.action)) {
            if (TextUtils.isEmpty(card.image)) {
                return null;
            }
            card.displayType = 20;
            JSONObject displayConfig = json.optJSONObject("displayConfig");
            if (displayConfig != null) {
                card.talkId = displayConfig.optInt("talk_id");
            }
        }
        return card;
    }

    @Override
    public Card createFrom(JSONObject json) {
        return FunctionCard.fromJSON(json);
    }
}
