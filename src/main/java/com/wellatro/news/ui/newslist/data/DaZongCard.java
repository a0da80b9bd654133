/*
 * Parses a card listing trade info entries. Each object in "tradeInfos" becomes a DaZongContent
 * holding strings and a numeric change type, and the card is rejected when that array is missing
 * or empty.
 */
package com.wellatro.news.ui.newslist.data;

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

@CardFactory(category = "Core", contentType = "bulk_commodity_trade_info")
public class DaZongCard extends ContentCard {

    private static final long serialVersionUID = 62291963149321996L;

    private List<DaZongContent> contents;//大宗商品信息

    public static class DaZongContent implements Serializable {
        private static final long serialVersionUID = -582064021775169235L;
        //area为地区
        public String area;
        //price为大宗商品价格
        public String price;
        //changeType为涨跌类型
        public int changeType;
        //change显示在页面上的涨跌
        public String change;
        //name为大宗商品名称
        public String name;
        //type为大宗商品类型
        public String type;
        //url为跳转地址
        public String url;

        /**
         * json must be non-null. Each missing key becomes "" and a missing changeType becomes 0,
         * so no field of a parsed entry is null.
         */
        public static DaZongContent fromJSON(JSONObject json) {
            DaZongContent content = new DaZongContent();
            content.area = json.optString("area", "");
            content.price = json.optString("price", "");
            content.changeType = json.optInt("changeType", 0);
            content.change = json.optString("change", "");
            content.name = json.optString("name", "");
            content.type = json.optString("type", "");
            content.url = json.optString("url", "");
            return content;
        }
    }

    @Nullable
    public static DaZongCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DaZongCard card = new DaZongCard();
        fromJson(card, json);

        // A missing or empty "tradeInfos" gives null. Entries that are not objects are skipped, so
        // an array holding only non-objects still yields a card with an empty contents list.
        JSONArray contentArray = json.optJSONArray("tradeInfos");
        if (contentArray != null) {
            int length = contentArray.length();
            if (length == 0) {
                return null;
            }
            // Sized to the array length, an upper bound on the kept entries.
            card.contents = new ArrayList<>(length);
            JSONObject object;
            for (int i = 0; i < length; ++i) {
                object = contentArray.optJSONObject(i);
                if (object != null) {
                    card.contents.add(DaZongContent.fromJSON(object));
                }
            }
        } else {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }

    /**
     * Returns the stored list itself; it is null only on a card not built by fromJson.
     */
    public List<DaZongContent> getContents() {
        return contents;
    }

    public void setContents(List<DaZongContent> contents) {
        this.contents = contents;
    }
}
