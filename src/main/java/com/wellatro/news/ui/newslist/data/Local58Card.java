/*
 * Parses a card58 card made of up to four columns, each holding a name, a URL and an image. The
 * constructor fixes the array at four slots, and fromJSON fills them in order from the columns
 * array.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

//本地生活58
@CardFactory(category = "Core", contentType = "card58")
public class Local58Card extends Card {

    public Local58Card() {
        // Fixed at four slots, so any column after the fourth is never stored.
        itemList = new Local58Card.Item[4];
    }

    private static final long serialVersionUID = -21008579807789324L;

    public static class Item {
        public String name;
        public String url;
        public String image;

        public Item() {
        }

        public Item(String name, String url, String image) {
            this.name = name;
            this.url = url;
            this.image = image;
        }

        @Nullable
        public static Local58Card.Item fromJSON(JSONObject obj) {
            // Missing string fields come back as empty strings from optString.
            if (obj == null) return null;
            Local58Card.Item item = new Local58Card.Item();
            item.image = obj.optString("image");
            item.url = obj.optString("url");
            item.name = obj.optString("name");
            return item;
        }
    }

    public Local58Card.Item[] itemList;

    /**
     * JSON 数据解析
     *
     * @param obj
     * @return
     * @see CardFactory
     */
    @Nullable
    public static Local58Card fromJSON(JSONObject obj) {
        if (obj == null) return null;
        JSONArray itemArray = obj.optJSONArray("columns");
        // Without a columns array no card is built at all.
        if (itemArray == null) {
            return null;
        }
        Local58Card card = new Local58Card();
        Card.fromJson(card, obj);
        // With fewer than four columns the rest of the slots stay null, and a column that is not
        // an object also leaves a null slot.
        for (int i = 0; i < itemArray.length() && i < card.itemList.length; i++) {
            card.itemList[i] = Local58Card.Item.fromJSON(itemArray.optJSONObject(i));
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
