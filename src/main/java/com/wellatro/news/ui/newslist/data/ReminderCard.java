/*
 * Parses a reminder banner whose header section and button section come from nested display-info
 * objects. It chooses between a button style and an icon style, then validates the result so that
 * only complete reminders are returned. The constants name the style values, known button actions
 * and the native action type.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "reminder")
public class ReminderCard extends ContentCard {
    public static final String Display_Button = "button";
    public static final String Display_Icon = "icon";

    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_CHANNEL_ADVANCE = "channel_advance";
    public static final String ACTION_LOCATION_PERMISSION = "location_permission";
    public static final String ACTIONTYPE_NATIVE = "native";
    public static final int REQUEST_LOCATION_PERMISSION = 110;
    private static final long serialVersionUID = 3L;

    public String remind_title;
    public String remind_title_color;

    public String remind_btn_bg_url;
    public String remind_btn_title;
    public String remind_btn_title_color;
    public String remind_btn_action;
    public String remind_btn_actionType;

    public String default_color = "#129aee";

    public String remind_bg_url;
    public int remind_bg_res;
    public String btn_style = Display_Button;//icon or button

    /**
     * ReminderCard解析
     *
     * @return 解析失败，则不显示
     */
    @Nullable
    public static ReminderCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ReminderCard card = new ReminderCard();
        ContentCard.fromJSON(card, jsonObject);
        // getJSONObject throws when a key is missing and the catch swallows the error, so a
        // missing "cardDisplayInfo" also skips "btnDisplayInfo", and the card then fails
        // specialCheck.
        try {
            JSONObject cardDisplayInfo = jsonObject.getJSONObject("cardDisplayInfo");
            if (cardDisplayInfo != null) {
                card.remind_bg_url = cardDisplayInfo.optString("headerBgImage");
                card.remind_title = cardDisplayInfo.optString("headerTitle");
                card.remind_title_color = cardDisplayInfo.optString("headerTitleColor");
            }

            JSONObject btnDisplayInfo = jsonObject.getJSONObject("btnDisplayInfo");
            if (btnDisplayInfo != null) {
                card.remind_btn_bg_url = btnDisplayInfo.optString("headerBgImage");
                card.remind_btn_action = btnDisplayInfo.optString("action");
                card.remind_btn_actionType = btnDisplayInfo.optString("actionType");
                card.remind_btn_title = btnDisplayInfo.optString("headerTitle");
                card.remind_btn_title_color = btnDisplayInfo.optString("headerTitleColor");
            }
        } catch (Exception e) {

        }

        // The assignment inside the condition always replaces the "button" default with the JSON
        // value, which is an empty string when the key is absent. Icon style without a button
        // image falls back to button, so "ICON" with no headerBgImage becomes "button".
        if (!TextUtils.isEmpty(card.btn_style = jsonObject.optString("btn_style"))
                && Display_Icon.equalsIgnoreCase(card.btn_style)
                && TextUtils.isEmpty(card.remind_btn_bg_url)) {
            card.btn_style = Display_Button;
        }

        // Returning null here is how an incomplete reminder is kept off screen.
        if (!card.specialCheck()) {
            return null;
        }
        return card;
    }

    private boolean specialCheck() {
        // Requires a header title, button title, action and action type, and rejects the
        // channel_advance action in any letter case.
        return !TextUtils.isEmpty(remind_title) && !TextUtils.isEmpty(remind_btn_title)
                && !TextUtils.isEmpty(remind_btn_action)
                && !TextUtils.isEmpty(remind_btn_actionType)
                && !ACTION_CHANNEL_ADVANCE.equalsIgnoreCase(remind_btn_action);
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
