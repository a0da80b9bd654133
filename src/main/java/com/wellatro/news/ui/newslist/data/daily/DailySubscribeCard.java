/*
 * Parses a subscribed-daily card whose "list" array Gson maps into DailyThemeInfoBean objects,
 * then hands the new card to the shared subscribe data provider before returning it. A missing
 * "list" gives null. Callers read the themes through getDailyChannelList as an unmodifiable view.
 */
package com.wellatro.news.ui.newslist.data.daily;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(contentType = "daily_subscribed_card", category = "Core")
public class DailySubscribeCard extends ContentCard {
    private static final long serialVersionUID = 5885790921776022357L;

    private ArrayList<DailyThemeInfoBean> contentList = new ArrayList<>();

    @Nullable
    public static DailySubscribeCard fromJson(JSONObject jsonObject) {
        DailySubscribeCard card = new DailySubscribeCard();

        JSONArray jsonArray = jsonObject.optJSONArray("list");

        if (jsonArray == null) {
            return null;
        }

        card.contentList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<DailyThemeInfoBean>>() {
        }.getType());

        // The provider update runs on every successful parse, so parsing has a side effect; a
        // missing "list" returns before reaching it.
        SubscribeDataProviderKt.getSubscribeDataProvider().updateData(card);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return DailySubscribeCard.fromJson(object);
    }

    public List<DailyThemeInfoBean> getDailyChannelList() {
        // The view is read-only but not a copy, so later changes to contentList show through it.
        return Collections.unmodifiableList(contentList);
    }
}
