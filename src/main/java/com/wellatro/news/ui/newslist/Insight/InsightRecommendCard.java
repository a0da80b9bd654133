/*
 * Builds an "insight_pin_reco" card. Each object in the "pin_reco" array is turned by Gson into an
 * InsightRecommendThemeBean, and every button bean with its highlight flag set starts out in
 * selectedList. fromJson returns null when no theme bean has a non-empty theme list. After
 * parsing, treatSelectBean keeps selectedList in step with a bean's highlight flag: the bean is
 * added if highlighted and not already present by isEquals, and every matching entry is removed
 * otherwise.
 */
package com.wellatro.news.ui.newslist.Insight;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core",
        contentType = {"insight_pin_reco"})
public class InsightRecommendCard extends Card {
    private static final long serialVersionUID = 123;
    private ArrayList<InsightRecommendThemeBean> contentList = new ArrayList();
    private ArrayList<InsightRecommendButtonBean> selectedList = new ArrayList();

    // Duplicates are judged with isEquals rather than equals, and a bean already present leaves
    // the list unchanged; like removeSelect, this locks on the card instance.
    private synchronized void addSelect(InsightRecommendButtonBean bean) {
        if (bean == null) {
            return;
        }
        Iterator<InsightRecommendButtonBean> iterator = this.selectedList.iterator();
        while (iterator.hasNext()) {
            if (bean.isEquals(iterator.next())) {
                return;
            }
        }
        this.selectedList.add(bean);
    }

    @Nullable
    public static InsightRecommendCard fromJson(JSONObject json) {
        InsightRecommendCard card = new InsightRecommendCard();
        Card.fromJson(card, json);
        parseInsightInfo(card, json);
        if (card.contentList.isEmpty()) {
            return null;
        }
        return card;
    }

    private static void parseInsightInfo(InsightRecommendCard card, JSONObject json) {
        // optJSONArray gives null when "pin_reco" is missing or not an array; nothing is parsed then.
        JSONArray recoArray = json.optJSONArray("pin_reco");
        if (recoArray == null) {
            return;
        }
        int length = recoArray.length();
        for (int i = 0; i < length; i++) {
            // Entries that are not JSON objects come back as null and are skipped.
            JSONObject themeJson = recoArray.optJSONObject(i);
            if (themeJson != null) {
                // The entry is written back to text because it is Gson that parses it here, and a
                // new Gson is created for each entry.
                String themeString = themeJson.toString();
                InsightRecommendThemeBean themeBean = new Gson().fromJson(themeString, InsightRecommendThemeBean.class);
                // A bean with a null or empty theme list is dropped completely, so its highlighted
                // buttons never reach selectedList either.
                if (themeBean != null && themeBean.getThemes() != null && !themeBean.getThemes().isEmpty()) {
                    // 默认高亮的主题预先加入已选列表
                    for (InsightRecommendButtonBean buttonBean : themeBean.getThemes()) {
                        if (buttonBean.getHighlight()) {
                            card.selectedList.add(buttonBean);
                        }
                    }
                    card.contentList.add(themeBean);
                }
            }
        }
    }

    // Removes every entry that matches by isEquals, not just the first. The removal goes through
    // the iterator, so changing the list during the loop does not throw
    // ConcurrentModificationException.
    private synchronized void removeSelect(InsightRecommendButtonBean bean) {
        if (bean == null) {
            return;
        }
        Iterator<InsightRecommendButtonBean> iterator = this.selectedList.iterator();
        while (iterator.hasNext()) {
            if (bean.isEquals(iterator.next())) {
                iterator.remove();
            }
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject obj) {
        return fromJson(obj);
    }

    public ArrayList<InsightRecommendThemeBean> getAllCard() {
        return this.contentList;
    }

    // Returns the live selection list rather than a copy.
    public ArrayList<InsightRecommendButtonBean> getSelectList() {
        return this.selectedList;
    }

    public boolean selectIsEmpty() {
        return this.selectedList.isEmpty();
    }

    // bean must not be null, because getHighlight is called before the null checks in addSelect
    // and removeSelect. The branch follows the bean's current flag, so flipping highlight before
    // this call moves the bean into or out of selectedList.
    public void treatSelectBean(InsightRecommendButtonBean bean) {
        if (bean.getHighlight()) {
            addSelect(bean);
        } else {
            removeSelect(bean);
        }
    }
}
