/*
 * Parses a JSON response into a list of two-level cards, where each card holds its own list of
 * item cards. fromJson reads the optional "paper_info" object into PaperInfo and copies "code" and
 * "status". It then walks the "result" array through TwoLevelCard.fromJson, which in turn walks
 * each card's "items" array through TwoLevelItemCard.fromJson. Both levels must create their
 * contentList before parsing, since the add calls write straight into it. fromJson does not fill
 * dateDayOfYear, duration or year; only their setters change them.
 */
package com.wellatro.apidatasource.api.newHeat.response;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class NewHeatTwoLevelResponse {
    /**
     * Kept in the order of the "result" array; fromJson creates it even when that array is
     * missing, so callers get an empty list rather than null.
     */
    public ArrayList<TwoLevelCard> contentList;
    public int dateDayOfYear;
    public int duration;
    public PaperInfo paperInfo;
    public int year;
    public int code;
    public String status;
    /**
     * Returns null only for null input; a missing "paper_info" leaves paperInfo null, while
     * missing "code" and "status" give 0 and "" through org.json's opt defaults.
     */
    public static NewHeatTwoLevelResponse fromJson(JSONObject json) {
        if (json == null) return null;
        NewHeatTwoLevelResponse newHeatTwoLevelResponse = new NewHeatTwoLevelResponse();
        JSONObject paperJson = json.optJSONObject("paper_info");
        if (paperJson != null) {
            PaperInfo paperInfo = new PaperInfo();
            paperInfo.backgroundImage = paperJson.optString("background_image");
            paperInfo.type = paperJson.optString("type");
            paperInfo.date = paperJson.optString("date");
            paperInfo.week = paperJson.optString("week");
            paperInfo.desc = paperJson.optString("desc");
            newHeatTwoLevelResponse.paperInfo = paperInfo;
        }
        newHeatTwoLevelResponse.code = json.optInt("code");
        newHeatTwoLevelResponse.status = json.optString("status");
        // Must run before parseContentCards, because parseContentCard adds straight to this list
        // and would throw a NullPointerException on null.
        newHeatTwoLevelResponse.contentList = new ArrayList<>();
        newHeatTwoLevelResponse.parseContentCards(json.optJSONArray("result"));
        return newHeatTwoLevelResponse;
    }
    public int getDateDayOfYear() {
        return this.dateDayOfYear;
    }
    public int getDuration() {
        return this.duration;
    }
    public int getYear() {
        return this.year;
    }
    /**
     * Silently drops cards of any other type; i must lie between 0 and the current size, or
     * ArrayList.add throws IndexOutOfBoundsException.
     */
    public void parseContentCard(Card card, int i) {
        if (!(card instanceof TwoLevelCard))
            return;
        this.contentList.add(i, (TwoLevelCard) card);
    }
    /**
     * Passes the current list size as the position, so elements skipped because they are not
     * objects leave no gap in the list.
     * Example: array [1, {..}] gives add(0, card) on an empty list.
     */
    public void parseContentCards(JSONArray array) {
        if (array != null) {
            int i = 0;
            JSONObject item = null;
            TwoLevelCard card = null;
            while (i < array.length()) {
                item = array.optJSONObject(i);
                if (item != null) {
                    // TwoLevelCard.fromJson returns null only for null input, which the check
                    // above already excludes.
                    card = TwoLevelCard.fromJson(item);
                    if (card != null) {
                        parseContentCard(card, this.contentList.size());
                    }
                }
                i++;
            }
        }
    }
    public void setDateDayOfYear(int i) {
        this.dateDayOfYear = i;
    }
    public void setDuration(int i) {
        this.duration = i;
    }
    public void setYear(int i) {
        this.year = i;
    }
    public static class PaperInfo {
        public String backgroundImage;
        public String type;
        public String date;
        public String week;
        public String desc;
    }

    /**
     * A leaf card inside a TwoLevelCard; it reads "action" and "actionParams", whereas its parent
     * reads the "item_more_" keys.
     */
    @Keep
    public static class TwoLevelItemCard extends Card implements Serializable {
        public String action;
        public String actionParams;
        public String cardCss;
        @Nullable
        public static TwoLevelItemCard fromJson(JSONObject json) {
            if (json == null) return null;
            TwoLevelItemCard twoLevelCard = new TwoLevelItemCard();
            Card.fromJson(twoLevelCard, json);
            // Falls back to "header_title" when the base parse leaves the title null or empty; if
            // that key is also absent, the title becomes "".
            if (TextUtils.isEmpty(twoLevelCard.title)) {
                twoLevelCard.title = json.optString("header_title");
            }
            twoLevelCard.action = json.optString("action");
            twoLevelCard.actionParams = json.optString("actionParams");
            // Without "cardExtend", cardCss stays null, unlike action and actionParams, which
            // become "" when absent.
            JSONObject cardExtend = json.optJSONObject("cardExtend");
            if (cardExtend != null) {
                twoLevelCard.cardCss = cardExtend.optString("cardCss");
            }
            return twoLevelCard;
        }
    }

    /**
     * A card whose children are TwoLevelItemCards parsed from its "items" array; each child gets
     * this card as its parentCard.
     */
    @Keep
    public static class TwoLevelCard extends ComplexListCard<TwoLevelItemCard> implements Serializable {
        public String action;
        public String actionParams;
        public String cardCss;
        public static TwoLevelCard fromJson(JSONObject json) {
            if (json == null) return null;
            TwoLevelCard twoLevelCard = new TwoLevelCard();
            Card.fromJson(twoLevelCard, json);
            if (TextUtils.isEmpty(twoLevelCard.title)) {
                twoLevelCard.title = json.optString("header_title");
            }
            twoLevelCard.action = json.optString("item_more_action");
            twoLevelCard.actionParams = json.optString("item_more_actionParams");
            JSONObject cardExtend = json.optJSONObject("cardExtend");
            if (cardExtend != null) {
                twoLevelCard.cardCss = cardExtend.optString("cardCss");
            }
            // The list is created before parseContentCards reads contentArray; a missing "items"
            // leaves contentArray null and the list empty.
            twoLevelCard.contentList = new ArrayList<>();
            twoLevelCard.contentArray = json.optJSONArray("items");
            twoLevelCard.parseContentCards();
            return twoLevelCard;
        }
        @Override
        public boolean canShowCard() {
            return size() > 0;
        }
        @Override
        public Card createFrom(@NonNull JSONObject json) {
            return fromJson(json);
        }
        @Override
        public void parseContentCard(Card card, int i) {
            if (!(card instanceof TwoLevelItemCard))
                return;
            this.contentList.add(i, (TwoLevelItemCard) card);
        }
        @Override
        public void parseContentCards() {
            if (this.contentArray != null) {
                TwoLevelItemCard itemCard = null;
                JSONObject item = null;
                // Entries that are not JSON objects are skipped, and each kept item is appended at
                // the current size, so the list has no gaps.
                for (int i = 0; i < this.contentArray.length(); i++) {
                    item = this.contentArray.optJSONObject(i);
                    if (item != null) {
                        itemCard = TwoLevelItemCard.fromJson(item);
                        if (itemCard != null) {
                            parseContentCard(itemCard, this.contentList.size());
                            itemCard.parentCard = this;
                        }
                    }
                }
            }
            // Runs even when contentArray is null; an id from the JSON is kept, and one is
            // generated only when it is empty.
            if (TextUtils.isEmpty(this.id)) {
                this.id = generateId();
            }
        }
    }
}
