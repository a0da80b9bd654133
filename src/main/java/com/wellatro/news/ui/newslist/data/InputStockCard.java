/*
 * Parses a stock quote card from JSON. After the shared content fields are filled, every price,
 * change and volume figure is kept as its raw string, and the change and change ratio get a sign
 * prefix. Optional display action data is read, and the first entry of "channels" becomes the
 * card's channel, which carries the security code. Missing keys leave the figures as empty
 * strings, and createFrom delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "input_stock")
public class InputStockCard extends ContentCard {

    public Channel mChannel;

    public String mPreClosePx;

    public String mOpenPx;

    public String mHighPx;

    public String mLowPx;

    public String mLastPx;

    public String mPxChg;

    public String mPxChgRatio;

    public String mTradeVolume;

    public String mTradeValue;

    public String mChannelName;

    public String mChannelType;

    public boolean mIsHalt;

    public String mUpdateTime;

    public String mSecurityName;

    public String mSecurityCode;

    public String mActionType;

    public String mAction;

    private static final long serialVersionUID = 4633332729172068786L;


    @Nullable
    public static InputStockCard fromJson(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }
        InputStockCard card = new InputStockCard();
        ContentCard.fromJSON(card, jsonObject);
        card.mSecurityCode = jsonObject.optString("securityCode");
        card.mUpdateTime = jsonObject.optString("updateTime");
        card.mSecurityName = jsonObject.optString("securityName");
        card.mPreClosePx = jsonObject.optString("preClosePx");
        card.mOpenPx = jsonObject.optString("openPx");
        card.mHighPx = jsonObject.optString("highPx");
        card.mLowPx = jsonObject.optString("lowPx");
        card.mLastPx = jsonObject.optString("lastPx");
        card.mPxChg = jsonObject.optString("pxChg");
        card.mPxChgRatio = jsonObject.optString("pxChgRatio");
        card.mTradeVolume = jsonObject.optString("tradeVolume");
        card.mTradeValue = jsonObject.optString("tradeValue");
        // optBoolean yields false when the key is missing, so a card without a trading status
        // reads as not halted.
        card.mIsHalt = jsonObject.optBoolean("trading_status_halt");


        // Positive changes get a leading "+", for example "1.25" becomes "+1.25". An empty value
        // stays empty.
        if (card.mPxChg != null && !card.mPxChg.isEmpty() && !card.mPxChg.startsWith("-")) {
            card.mPxChg = "+" + card.mPxChg;
        }

        // The ratio follows the same sign rule, so both texts show matching signs; for example
        // "-0.5" is left as it is.
        if (card.mPxChgRatio != null && !card.mPxChgRatio.isEmpty()
                && !card.mPxChgRatio.startsWith("-")) {
            card.mPxChgRatio = "+" + card.mPxChgRatio;
        }


        JSONObject cardDisplayInfo = jsonObject.optJSONObject("cardDisplayInfo");

        // Without "cardDisplayInfo", mActionType and mAction stay null rather than empty.
        if (cardDisplayInfo != null) {
            card.mActionType = cardDisplayInfo.optString("actionType");
            card.mAction = cardDisplayInfo.optString("action");
        }

        JSONArray array = jsonObject.optJSONArray("channels");

        // Without channels the card is returned with mChannel null, and when several channels are
        // present only index 0 is used.
        if (array == null || array.length() < 1) {
            return card;
        }

        try {
            // getJSONObject throws when the first entry is not an object; the catch below prints
            // the stack trace, and the card is still returned without a channel.
            Channel channel = Channel.fromJSON(array.getJSONObject(0));
            card.mChannel = channel;
            channel.stockCode = card.mSecurityCode;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
