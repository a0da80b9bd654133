/*
 * Parses a card of related channel links from the "channels" array. Each entry with both a name
 * and a fromid becomes a bean holding display text and a channel id. fromJson returns null
 * whenever no valid bean results, so callers only receive cards with at least one link.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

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

@CardFactory(category = "Core", contentType = "clickRelatedChannel")
public class RelatedChannelCard extends ContentCard {
    private static final long serialVersionUID = 3286046039377507462L;

    public List<RelatedChannelBean> mDataList;

    /**
     * 解析RelatedChannelCard
     */
    @Nullable
    public static RelatedChannelCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RelatedChannelCard card = new RelatedChannelCard();
        // ContentCard.fromJSON fills the shared content fields before the channel list is read.
        ContentCard.fromJSON(card, jsonObject);
        JSONArray jsonArray = jsonObject.optJSONArray("channels");
        if (jsonArray != null) {
            int length = jsonArray.length();
            // An empty array returns null at once; a missing array skips the loop and is rejected
            // by the final check.
            if (length < 1) {
                return null;
            }
            List<RelatedChannelBean> relatedChannelBeanList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // Entries that are not objects, or that lack a name or fromid, are skipped; for
                // example, three entries with one missing fromid give two beans.
                if (object == null) {
                    continue;
                }
                RelatedChannelBean relatedChannelBean = new RelatedChannelBean();
                String name = object.optString("name");
                String fromid = object.optString("fromid");
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(fromid)) {
                    continue;
                }
                relatedChannelBean.setContent(name);
                relatedChannelBean.setChannelId(fromid);
                relatedChannelBeanList.add(relatedChannelBean);
            }
            card.mDataList = relatedChannelBeanList;
        }


        // A null or empty mDataList leaves nothing to display, so the card is discarded.
        if (card.mDataList == null || card.mDataList.size() < 1) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * Serializable pair of display text (from "name") and channel id (from "fromid"); both default
     * to empty strings.
     */
    public static class RelatedChannelBean implements Serializable {

        private static final long serialVersionUID = 3063991976284200990L;

        public  String content = "";

        public String channelId = "";

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


    }

}
