/*
 * Container card that groups several hot-point items. parseCardFields reads the common card
 * fields, then turns each object in "items" into a header title and a HotpointCard, kept in two
 * parallel lists. The divider overrides defer to the parent's rules only when the card follows a
 * non-empty radio-station banner list; otherwise they request no divider.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreateByFactory(contentType = "template_card", createBy = "CardFactoryForHotPointLargeCard")
public class HotpointLargeCard extends BaseVideoLiveCard {

    /**
     * Header titles, index-aligned with mHotPointCardList; both start empty and are replaced
     * together when "items" is present.
     */
    public ArrayList<String> mTitleList = new ArrayList<>();
    public ArrayList<HotpointCard> mHotPointCardList = new ArrayList<>();
    public WeMediaInfoBean weMediaInfoBean;

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }

    @Nullable
    public static HotpointLargeCard fromJSON(HotpointLargeCard newCard, JSONObject object) {
        if (object == null) return null;
        parseCardFields(object, newCard);
        return newCard;
    }

    /**
     * Returns the parent's wide-divider decision only when isNeedNarrowDivider accepts the
     * previous card, and false otherwise.
     */
    @Override
    public boolean needWideDividerBetweenPreviousCard(Card preCard) {
        if (isNeedNarrowDivider(preCard)) {
            return super.needWideDividerBetweenPreviousCard(preCard);
        }
        return false;
    }

    /**
     * Same guard as above. When it passes, the result comes from the parent's narrow-divider rule.
     */
    @Override
    public boolean needNarrowDivider(Card preCard) {
        if (isNeedNarrowDivider(preCard)) {
            return super.needNarrowDivider(preCard);
        }
        return false;
    }

    /**
     * True only for a RadioStationBannerListCard whose mBannerList has at least one entry; a null
     * previous card, any other type, or a null or empty banner list gives false.
     */
    private boolean isNeedNarrowDivider(Card preCard) {
        if (preCard != null) {
            if (preCard instanceof RadioStationBannerListCard) {
                RadioStationBannerListCard bannerListCard = (RadioStationBannerListCard) preCard;
                if (bannerListCard.mBannerList != null && bannerListCard.mBannerList.size() > 0) {

                    return true;
                }
            }
        }
        return false;
    }

    public static void parseCardFields(JSONObject object, HotpointLargeCard hotpointLargeCard) {
        Card.fromJson(hotpointLargeCard, object);
        JSONArray jsonArray = object.optJSONArray("items");
        if (jsonArray != null) {
            hotpointLargeCard.mHotPointCardList = new ArrayList<>();
            hotpointLargeCard.mTitleList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Non-object entries are skipped before either list grows, keeping titles and
                // cards at the same index.
                if (jsonObject == null) {
                    continue;
                }
                hotpointLargeCard.mTitleList.add(jsonObject.optString("header_title"));
                // The result is added even when HotpointCard.fromJSON returns null, for example
                // for a display-type 25 item with no cover picture, so the list stays aligned with
                // mTitleList and consumers see a null at that index.
                HotpointCard hotpointCard = HotpointCard.fromJSON(jsonObject);
                hotpointLargeCard.mHotPointCardList.add(hotpointCard);
            }
        }
    }

    public ArrayList<HotpointLargeCard> getList() {
        return list;
    }

    public void setList(ArrayList<HotpointLargeCard> list) {
        this.list = list;
    }

    private ArrayList<HotpointLargeCard> list = new ArrayList<>();

    @Nullable
    public static HotpointLargeCard fromJSON(JSONObject obj) {
        if (obj == null) return null;
        return fromJSON(new HotpointLargeCard(), obj);
    }

    /**
     * Unlike the optJSONObject lookup in HotpointCard, getJSONObject throws when "wemedia_info" is
     * missing or not an object; the exception is caught and the bean is returned with no setter
     * called.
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
