/*
 * Parses a media search result that carries the media's profile together with a list of its
 * content items. Like the single-card variant, it reads "wemedia_info" into fields and a Channel
 * that getWeMediaChannel exposes. It additionally turns the top-level "documents" array into
 * ContentCard instances, choosing a parser per item "ctype". createFrom is the factory entry point
 * and simply delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.WeMediaChannelHolder;

@CardFactory(category = "Core", contentType = "wemedia_simple_info_list")
public class SearchWeMediaFollowListCard extends ContentCard implements WeMediaChannelHolder {
    private static final long serialVersionUID = -6381455584467726253L;
    public Channel weMediaChannel;
    public String weMediaFromId;
    public String weMediaImage;
    public String weMediaName;
    public int weMediaSrcType;
    public String weMediaSum;
    public String weMediaType;
    public String weMediaAuthInfo;
    public String weMediaBookCount;
    /**
     * Stays null when the JSON has no "documents" array; otherwise it holds one parsed card per
     * recognised item.
     */
    public List<ContentCard> documents;

    /**
     * Returns null for null input, a missing "wemedia_info", or an empty "channel_id". Documents
     * are read from the top-level object, not from "wemedia_info".
     */
    @Nullable
    public static SearchWeMediaFollowListCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SearchWeMediaFollowListCard staticExtendCard = new SearchWeMediaFollowListCard();
        Card.fromJson(staticExtendCard, jsonObject);

        JSONObject wemediaInfo = jsonObject.optJSONObject("wemedia_info");
        if (wemediaInfo != null) {
            staticExtendCard.weMediaImage = wemediaInfo.optString("image", "");
            staticExtendCard.weMediaName = wemediaInfo.optString("name", "");
            staticExtendCard.weMediaFromId = wemediaInfo.optString("channel_id", "");
            staticExtendCard.weMediaSum = wemediaInfo.optString("summary", "");
            staticExtendCard.weMediaAuthInfo = wemediaInfo.optString("authentication", "");
            staticExtendCard.weMediaBookCount = wemediaInfo.optString("bookcount", "");
            staticExtendCard.weMediaSrcType = wemediaInfo.optInt("source_type", 0);
            staticExtendCard.weMediaPlusV = wemediaInfo.optInt("plus_v", 0);
            staticExtendCard.weMediaType = wemediaInfo.optString("type", "category");

            // This block runs before the channel id check, so items are parsed even for input that
            // is later rejected.
            if (jsonObject.has("documents")) {
                JSONArray itemList = jsonObject.optJSONArray("documents");
                if (itemList != null) {
                    staticExtendCard.documents = new ArrayList<>();
                    for (int i = 0; i < itemList.length(); i++) {
                        JSONObject itemObj = itemList.optJSONObject(i);
                        // Only "duanneirong", "news" and "video_live" items are kept; any other
                        // ctype is skipped without a placeholder. For example, three items typed
                        // news, unknown and video_live yield a two-element list.
                        switch (itemObj.optString("ctype")) {
                            case "duanneirong":
                                // Short content items go through CardFactoryForJike, and its
                                // result is cast to ContentCard before being added.
                                CardFactoryForJike factory = new CardFactoryForJike();
                                factory.createFrom(itemObj);
                                staticExtendCard.documents.add((ContentCard) factory.createFrom(itemObj));
                                break;
                            case "news":
                                staticExtendCard.documents.add(News.fromJSON(itemObj));
                                break;
                            case "video_live":
                                staticExtendCard.documents.add(VideoLiveCard.fromJSON(itemObj));
                                break;
                        }
                    }
                }
            }
            // An empty channel id discards the whole card, including any documents already parsed.
            if (TextUtils.isEmpty(staticExtendCard.weMediaFromId)) {
                return null;
            } else {
                Channel channel = new Channel();
                staticExtendCard.weMediaChannel = channel;
                channel.fromId = staticExtendCard.weMediaFromId;
                channel.name = staticExtendCard.weMediaName;
                channel.type = staticExtendCard.weMediaType;
                channel.image = staticExtendCard.weMediaImage;
                return staticExtendCard;
            }
        } else {
            return null;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * Never returns null; a missing channel is replaced by a new empty Channel on each call.
     */
    @Override
    public Channel getWeMediaChannel() {
        if (weMediaChannel == null) {
            return new Channel();
        }
        return weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return true;
    }
}
