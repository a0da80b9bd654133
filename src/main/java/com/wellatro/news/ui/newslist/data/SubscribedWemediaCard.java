/*
 * Parses a card listing the media channels the user is subscribed to, capped at MAX_LENGTH
 * entries. fromJson collects Channel objects from "wemedia_list" and then applies the common
 * template fields through BaseTemplate.parseCommonInfo. getWemediaList exposes the list read-only.
 * createFrom delegates to fromJson for the factory path.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "subscribed_wemedia")
public class SubscribedWemediaCard extends BaseTemplate {
    public static final int MAX_LENGTH = 9;
    private static final long serialVersionUID = -6107031700735403733L;

    private List<Channel> wemediaList;

    /**
     * Returns null when no channel could be read, whether the array is missing, empty, or holds no
     * objects.
     */
    @Nullable
    public static SubscribedWemediaCard fromJson(JSONObject json) {
        SubscribedWemediaCard card = new SubscribedWemediaCard();
        JSONArray array = json.optJSONArray("wemedia_list");
        List<Channel> list = new ArrayList<>();
        if (array != null && array.length() != 0) {
            // Only the first nine positions are read, and non-object entries among them are
            // dropped. For example, twelve entries with the second not an object yield eight
            // channels.
            int length = Math.min(MAX_LENGTH, array.length());
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    list.add(Channel.fromJSON(object));
                }
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        card.wemediaList = list;
        // Common template fields are parsed only after the list is known to be non-empty, so
        // rejected input skips this work.
        BaseTemplate.parseCommonInfo(card, json);
        return card;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove channels, though changes to the
     * card's own list would show through.
     */
    public List<Channel> getWemediaList() {
        return Collections.unmodifiableList(wemediaList);
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
