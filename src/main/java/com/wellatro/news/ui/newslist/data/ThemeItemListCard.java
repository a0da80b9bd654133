/*
 * Parses a "theme_item_list" card that lists theme tags. An entry of "themes" becomes a
 * ThemeItemListBean only when its four identifying strings are present. Rejected entries are
 * skipped, and the card itself is null when none remain.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题中心功能(卡+列表形式), 以列表形式展示所有话题tag
 */
@CardFactory(category = "Core", contentType = "theme_item_list")
public class ThemeItemListCard extends ContentCard {

    private static final long serialVersionUID = 4351358885563895461L;
    public List<ThemeItemListBean> contentList = new ArrayList<>();  // 对应themes字段

    @Nullable
    public static ThemeItemListCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeItemListCard card = new ThemeItemListCard();
        Card.fromJson(card, json);

        // A missing array leaves contentList empty, so the card comes back as null.
        final JSONArray array = json.optJSONArray("themes");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ThemeItemListBean bean = ThemeItemListBean.fromJSON(array.optJSONObject(i));
                if (bean != null) {
                    card.contentList.add(bean);
                }
            }
        }
        // For example, three themes where one lacks theme_type give two beans and a card, while
        // three invalid themes give null.
        return card.contentList.isEmpty() ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    public static class ThemeItemListBean implements Serializable {
        private static final long serialVersionUID = 4727684943459584598L;
        public String themeName = "";  // 话题名称
        public String themeShowName = ""; // 话题名称短版
        public String themeFromId = "";   // 话题ID
        public String themeType = "";
        public boolean showHotIcon;
        public String hotIcon = "";
        public int themeDocCount;
        public int pv;


        public ThemeItemListBean() {
        }

        /**
         * Returns null for a null object or when theme_name, theme_show_name, theme_from_id or
         * theme_type is empty, since optString turns a missing key into an empty string. The hot
         * fields and counts are read only after that check and default to false and zero.
         */
        @Nullable
        public static ThemeItemListBean fromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }
            ThemeItemListBean bean = new ThemeItemListBean();
            bean.themeName = json.optString("theme_name");
            bean.themeShowName = json.optString("theme_show_name");
            bean.themeFromId = json.optString("theme_from_id");
            bean.themeType = json.optString("theme_type");
            if (TextUtils.isEmpty(bean.themeName) || TextUtils.isEmpty(bean.themeShowName)
                    || TextUtils.isEmpty(bean.themeFromId) || TextUtils.isEmpty(bean.themeType)) {
                return null;
            }
            // Only the value 1 turns the hot flag on; 0, 2 or a missing key leave it false.
            bean.showHotIcon = json.optInt("hot") == 1;
            bean.hotIcon = json.optString("hot_icon");
            bean.themeDocCount = json.optInt("theme_doc_count");
            bean.pv = json.optInt("pv");
            return bean;
        }
    }
}
