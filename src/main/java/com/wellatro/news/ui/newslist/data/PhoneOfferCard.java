package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A phone offer card: the phone's picture (and how many there are), today's price, its main
 * parameters, and the pages that the summary, parameters and pictures open.
 */
public class PhoneOfferCard extends Card {
    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public int imageCount;
    public String imageForwardUrl;
    public String price;
    public List<String> params = new ArrayList<>();
    public String paramsUrl;
    public String summaryUrl;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        PhoneOfferCard card = new PhoneOfferCard();
        Card.fromJson(card, json);
        card.imageUrl = json.optString("image_url");
        card.imageCount = json.optInt("image_count");
        card.imageForwardUrl = json.optString("image_forward_url");
        card.price = json.optString("price");
        card.paramsUrl = json.optString("params_url");
        card.summaryUrl = json.optString("summary_url");
        JSONArray params = json.optJSONArray("params");
        if (params != null) {
            for (int i = 0; i < params.length(); i++) {
                card.params.add(params.optString(i));
            }
        }
        return card;
    }
}
