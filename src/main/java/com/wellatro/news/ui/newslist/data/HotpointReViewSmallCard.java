/*
 * Small card for one related item under a hot point. fromJSON fills the common card fields through
 * Card's fromJson, then adds title, image and a docid taken from "topitem_id". createFrom
 * delegates to the static fromJSON and returns a new card rather than filling the receiver.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONException;
import org.json.JSONObject;

public class HotpointReViewSmallCard extends Card {

    public String title;
    public String image;
    public String label;
    public String videoUrl;

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }

    @Override
    public void copyContent(Card destinationCard, boolean bKeepId) {
        super.copyContent(destinationCard, bKeepId);

        if (!(destinationCard instanceof HotpointReViewSmallCard)) return;

    }

    @Nullable
    public static HotpointReViewSmallCard fromJSON(HotpointReViewSmallCard newCard, JSONObject object) {
        if (object == null) return null;
        parseCardFields(object, newCard);

        return newCard;
    }


    @Nullable
    public static HotpointReViewSmallCard fromJSON(JSONObject obj) {
        if (obj == null) return null;
        return fromJSON(new HotpointReViewSmallCard(), obj);
    }

    /**
     * The common fields are parsed first, so docid ends up as topitem_id, overriding any docid the
     * base parse set.
     */
    public static void parseCardFields(JSONObject object, HotpointReViewSmallCard card) {
        fromJson(card, object);
        card.title = object.optString("title");
        card.image = object.optString("image");
        card.docid = object.optString("topitem_id");

    }

    /**
     * Looks up "wemedia_info" with getJSONObject, which throws JSONException when the key is
     * missing or not an object; the catch returns the bean without any setter called, so the
     * result is never null.
     */
    public static WeMediaInfoBean parseWeMiaInfo(JSONObject weMediaInfoOfLiveInfo) {
        WeMediaInfoBean weMediaInfoBean = new WeMediaInfoBean();
        try {
            JSONObject object = weMediaInfoOfLiveInfo.getJSONObject("wemedia_info");
            weMediaInfoBean.setImage(object.optString("image"));
            weMediaInfoBean.setName(object.optString("name"));
            weMediaInfoBean.setChannelId(object.optString("channel_id"));
            weMediaInfoBean.setSummary(object.optString("summary"));
            weMediaInfoBean.setMediaDomain(object.optString("media_domain"));
            weMediaInfoBean.setSourceType(object.optInt("source_type"));
            weMediaInfoBean.setPlusV(object.optInt("plus_v"));
            weMediaInfoBean.setPostcount(object.optInt("postcount"));
            weMediaInfoBean.setAuthentication(object.optString("authentication"));
            weMediaInfoBean.setSunnyplan_mark(object.optInt("sunnyplan_mark"));
            weMediaInfoBean.setSunnyplan_snnum(object.optString("sunnyplan_snnum"));
            weMediaInfoBean.setCopy_right_mark(object.optInt("copy_right_mark"));
            weMediaInfoBean.setSunnyplan_certlevel(object.optString("sunnyplan_certlevel"));
            weMediaInfoBean.setIs_changfeng(object.optInt("is_changfeng"));
            weMediaInfoBean.setAccount_click(object.optInt("account_click"));
            weMediaInfoBean.setUserid(object.optInt("userid"));
            weMediaInfoBean.setRank(object.optInt("rank"));
            weMediaInfoBean.setFromId(object.optString("fromId"));
            weMediaInfoBean.setType(object.optString("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weMediaInfoBean;
    }

}
