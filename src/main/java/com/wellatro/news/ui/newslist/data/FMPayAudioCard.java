/*
 * Parses a paid audio item on top of the ContentCard fields, replacing id, image and title with
 * values from item-specific keys and formatting the price as text. fromJSON returns null unless
 * id, audio source, third-party id, image, title, summary and price are all non-empty; createFrom
 * just delegates to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "ec_audio")
public class FMPayAudioCard extends ContentCard {
    private static final long serialVersionUID = 2L;

    public String globalId;
    public String price;
    public String briefInfo;
    public int score;
    public String audioSrc;
    public String src;
    public String url;
    public int state;

    public String orderNumber; // 订单号
    public String purchaseDate;
    @Nullable
    public static FMPayAudioCard fromJSON(JSONObject json) {
        if (json == null) return null;

        FMPayAudioCard card = new FMPayAudioCard();
        ContentCard.fromJSON(card, json);
        card.id = json.optString("docid");
        card.image = json.optString("image");
        card.title = json.optString("title");
        card.briefInfo = json.optString("summary");
        card.score = json.optInt("a_score");
        // optDouble returns NaN when "price" is missing or not numeric, and the check below turns
        // that into an empty price.
        double priceTemp = json.optDouble("price");
        card.globalId = json.optString("ec_3rd_id");
        card.audioSrc = json.optString("audio_src");
        card.src = json.optString("source");
        card.url = json.optString("url");
        card.orderNumber = json.optString("order_no");
        card.purchaseDate = json.optString("update_time");
        card.state = json.optInt("state");
        // A NaN or negative price gives "", which rejects the card; otherwise 9.9 becomes "9.9元"
        // and 10 becomes "10.0元", because concatenating a double keeps the decimal.
        if (Double.isNaN(priceTemp) || priceTemp < 0) {
            card.price = "";
        } else {
            card.price = priceTemp + "元";
        }
        // score, url, source, order number, purchase date and state are optional; only these seven
        // fields decide acceptance.
        if (TextUtils.isEmpty(card.id)
                || TextUtils.isEmpty(card.audioSrc)
                || TextUtils.isEmpty(card.globalId)
                || TextUtils.isEmpty(card.image)
                || TextUtils.isEmpty(card.title)
                || TextUtils.isEmpty(card.briefInfo)
                || TextUtils.isEmpty(card.price)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
