/*
 * Parses one broadcast entry for the banner list card, shortening the location and user name for
 * display and keeping the fee and adopt state as integers.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioStationListCard extends Card implements ICardFactory {
    public int adopt_state;
    public String location;
    public String time;
    public String summary;
    public String userName;
    public int account_doc_fee;

    @Nullable
    public static RadioStationListCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RadioStationListCard card = new RadioStationListCard();
        JSONArray locationArray = jsonObject.optJSONArray("location");
        // Only the first "location" element is used. A value longer than four characters keeps its
        // first three plus "...", so "Riverside" becomes "Riv...", while a four-character value
        // stays whole.
        if (locationArray != null && locationArray.length() >= 1 && !TextUtils.isEmpty(jsonObject.optJSONArray("location").optString(0))) {
            if (jsonObject.optJSONArray("location").optString(0).length() > 4) {
                card.location = jsonObject.optJSONArray("location").optString(0).substring(0, 3) + "...";
            } else {
                card.location = jsonObject.optJSONArray("location").optString(0);
            }
        }
        card.summary = jsonObject.optString("summary");
        card.docid = jsonObject.optString("docid");
        card.title = jsonObject.optString("title");
        card.time = jsonObject.optString("create_time");

        String name = jsonObject.optString("username");
        StringBuilder userNameBuffer = new StringBuilder();
        // Names of ten or more characters are cut to the first ten plus "...", so a name of
        // exactly ten characters still gains the suffix; shorter or empty names are copied as they
        // are.
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            userNameBuffer.append(name.substring(0, 10));
            userNameBuffer.append("...");
        } else {
            userNameBuffer.append(name);
        }
        card.userName = userNameBuffer.toString();
        card.account_doc_fee = jsonObject.optInt("account_doc_fee");
        card.adopt_state = jsonObject.optInt("adopt_state");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    public int getFee() {
        // Integer division truncates: 250 gives 2 and 99 gives 0.
        return account_doc_fee / 100;
    }
}
