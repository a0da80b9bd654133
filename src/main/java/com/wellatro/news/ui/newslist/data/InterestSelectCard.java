/*
 * Builds an interest selection card from the "categorys" array, turning each entry that has a
 * name, an id and a type into an InterestBean. fromJson returns null unless at least 13 such
 * entries survive.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "interest_select")
public class InterestSelectCard extends Card {

    public ArrayList<InterestBean> mDataList;
    private static final long serialVersionUID = 8259351184638953628L;

    @Nullable
    public static InterestSelectCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        InterestSelectCard card = new InterestSelectCard();
        Card.fromJson(card, jsonObject);

        JSONArray categoryArray = jsonObject.optJSONArray("categorys");
        if (categoryArray != null) {

            int count = categoryArray.length();
            // Early rejection on the raw count, before any entry is parsed.
            if (count < 13) {
                return null;
            }

            ArrayList<InterestBean> typeList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JSONObject object = categoryArray.optJSONObject(i);
                if (object != null) {
                    InterestBean channelBean = new InterestBean();
                    String name = object.optString("name");
                    String id = object.optString("id");
                    String type = object.optString("type");
                    // An entry missing any of the three strings is dropped; optString returns ""
                    // for a missing key.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                        channelBean.setContent(name);
                        channelBean.setId(id);
                        channelBean.setType(type);
                        typeList.add(channelBean);
                    }
                }

            }
            card.mDataList = typeList;
        }
        // This also catches a missing "categorys" array, which leaves mDataList null. Example: 15
        // entries where 3 lack a type leave 12 beans, so the result is null even though the raw
        // count passed.
        if (card.mDataList == null || card.mDataList.size() < 13) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
