/*
 * Plain data holder filled by Gson from a JSON object; it describes a card with header display
 * info and a list of models with price details. It does not extend Card. parse turns the org.json
 * object into text and lets Gson fill each field by its @SerializedName. getIntroductionHTML takes
 * the first model through pickSingleModel and renders it as an HTML snippet, using the header name
 * color for the prices.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Channel;

import java.util.List;

import org.json.JSONObject;

public class NewsContentVerticalCard {

    @SerializedName("dtype")
    public String dtype;
    @SerializedName("cdate")
    public String cdate;
    @SerializedName("carName")
    public String carName;
    @SerializedName("channelImage")
    public String channelImage;
    @SerializedName("bookCount")
    public String bookCount;
    @SerializedName("cardDisplayInfo")
    public CardDisplayInfoEntity cardDisplayInfo;
    @SerializedName("ctype")
    public String ctype;
    @SerializedName("fromId")
    public String fromId;
    @SerializedName("itemId")
    public String itemId;
    /**
     * Both "itemId" and "itemid" are kept, because Gson matches serialized names case-sensitively.
     */
    @SerializedName("itemid")
    public String itemid;
    @SerializedName("toHistory")
    public boolean toHistory;

    public Channel channel;
    @SerializedName("models")
    public List<ModelsEntity> models;


    /**
     * Header display settings; headerNameColor also colors the prices in getIntroductionHTML.
     */
    public static class CardDisplayInfoEntity {
        @SerializedName("action")
        public String action;
        @SerializedName("actionType")
        public String actionType;
        @SerializedName("headerIcon")
        public String headerIcon;
        @SerializedName("headerName")
        public String headerName;
        @SerializedName("headerNameColor")
        public String headerNameColor;
    }

    /**
     * One model entry, with every value, prices included, kept as a string exactly as received.
     */
    public static class ModelsEntity {
        @SerializedName("guide_price")
        public String guidePrice;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public String price;
        @SerializedName("trans")
        public String trans;
        @SerializedName("url")
        public String url;
    }

    /**
     * Returns "" when there are no models. Otherwise it returns one div holding the model name, a
     * line break, trans, and then the guide-price and reference-price labels, with each price
     * wrapped in a font tag.
     */
    public String getIntroductionHTML() {
        ModelsEntity pickedModel = pickSingleModel();
        if (pickedModel == null) {
            return "";
        }
        // Default price color, used when the header gives no color of its own; for example, a
        // headerNameColor of "#333333" replaces it.
        String color = "#ef52ee";
        if (cardDisplayInfo != null && !TextUtils.isEmpty(cardDisplayInfo.headerNameColor)) {
            color = cardDisplayInfo.headerNameColor;
        }
        String modelString = "<div>"
                + pickedModel.name + "<br/>"
                + pickedModel.trans + "&nbsp;&nbsp;&nbsp;"
                + "指导价:<font color='" + color + "'>" + pickedModel.guidePrice + "</font>"
                + "&nbsp;&nbsp;&nbsp;"
                + "参考底价:<font color='" + color + "'>" + pickedModel.price + "</font>"
                + "</div>";
        return modelString;
    }

    @Nullable
    public ModelsEntity pickSingleModel() {
        // Only the first model is ever shown; a null or empty list means no introduction.
        if (models == null || models.isEmpty()) {
            return null;
        }
        return models.get(0);
    }

    public static NewsContentVerticalCard parse(JSONObject apiModel) {
        // Gson does not read org.json objects directly, so the object goes through its JSON text.
        Gson gson = new Gson();
        String json = apiModel.toString();
        if (!TextUtils.isEmpty(json)) {
            NewsContentVerticalCard contentVerticalCard = gson.fromJson(json, NewsContentVerticalCard.class);
            return contentVerticalCard;
        }
        return null;
    }
}
