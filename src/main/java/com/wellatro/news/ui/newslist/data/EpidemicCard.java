/*
 * Parses a special-topic card in a fixed order: tag styling, base card fields, a sub-card taken
 * from the first "doc_info" element, then a statistics block with a deadline. createFrom runs
 * parseJson on a fresh instance, and canShowEpidemic later decides whether the statistics block is
 * complete enough to show. The card is returned even when the sub-card or statistics are missing;
 * only a null argument yields null.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "manual_special_topic")
public class EpidemicCard extends Card {
    /**
     * Filled from "epidemic_data.stat"; canShowEpidemic requires exactly three entries.
     */
    public List<EpidemicData> epidemicDatalist = new ArrayList<>(3);
    public String backgroundImage;
    public String deadline;
    public String dataTitle;
    public Card subCard;
    public String tagTitle;
    public String tagColor;
    public String tagBackgroundColor;
    public boolean showVideoIcon;
    public boolean showEpidemicData;
    public String bottomTabClickUrl;

    public static class EpidemicData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String number;
        public String title;

        /**
         * Returns true only when both "count" and "desc" are non-empty; the caller keeps only
         * entries that pass.
         */
        public boolean parseJson(JSONObject jsonObject) {
            number = jsonObject.optString("count");
            title = jsonObject.optString("desc");
            return !TextUtils.isEmpty(number) && !TextUtils.isEmpty(title);
        }
    }

    private void parseEpidemicJson(EpidemicCard card, JSONObject jsonObject) {
        JSONObject dataJson = jsonObject.optJSONObject("epidemic_data");
        if (dataJson == null) {
            return;
        }
        card.deadline = dataJson.optString("deadline");
        JSONArray array = dataJson.optJSONArray("stat");
        if (array != null) {
            // The list is cleared before refilling so that only this payload's entries remain, and
            // failing entries are skipped, so a four-element array with one bad entry yields
            // three.
            card.epidemicDatalist.clear();
            int len = array.length();
            for (int i = 0; i < len; ++i) {
                EpidemicData data = new EpidemicData();
                if (data.parseJson(array.optJSONObject(i))) {
                    card.epidemicDatalist.add(data);
                }
            }
        }
    }

    private void parseDocInfo(EpidemicCard card, JSONObject jsonObject) {
        // subCard is created before any check, so it is non-null after parsing even when
        // "doc_info" is missing or empty; only the first element is used.
        card.subCard = new Card();
        JSONArray array = jsonObject.optJSONArray("doc_info");
        if (array == null || array.length() == 0) {
            return;
        }
        JSONObject docInfo = array.optJSONObject(0);
        if (docInfo == null) {
            return;
        }
        Card.fromJson(card.subCard, docInfo);
    }

    private void parseTagInfo(EpidemicCard card, JSONObject jsonObject) {
        card.tagTitle = jsonObject.optString("tag_title");
        card.tagColor = jsonObject.optString("tag_color");
        card.tagBackgroundColor = jsonObject.optString("tag_background");
        card.showVideoIcon = jsonObject.optBoolean("is_tag_show_play");
        card.showEpidemicData = jsonObject.optBoolean("is_tag_show_data");
    }

    /**
     * Returns null only for a null card or JSON object; otherwise the same card is returned,
     * however many parts were found.
     */
    private Card parseJson(EpidemicCard card, JSONObject jsonObject) {
        if (card == null || jsonObject == null) {
            return null;
        }
        card.backgroundImage = jsonObject.optString("background_url");
        card.dataTitle = jsonObject.optString("data_title");
        card.bottomTabClickUrl = jsonObject.optString("epidemic_data_jump_url");
        parseTagInfo(card, jsonObject);
        Card.fromJson(card, jsonObject);
        parseDocInfo(card, jsonObject);
        parseEpidemicJson(card, jsonObject);
        return card;
    }

    /**
     * All four conditions must hold; for example, with the flag set and both texts present but
     * only two valid stat entries, the result is false.
     */
    public boolean canShowEpidemic() {
        return this.showEpidemicData &&
                !TextUtils.isEmpty(this.dataTitle) &&
                !TextUtils.isEmpty(this.deadline) &&
                this.epidemicDatalist.size() == 3;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        EpidemicCard card = new EpidemicCard();
        return parseJson(card, jsonObject);
    }

}
