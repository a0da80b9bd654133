/*
 * Parses a normal news item with the News field parser and adds the author channel and
 * subscribe-button flag from wemedia_info, which it exposes through WeMediaHeader.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.WeMediaHeader;

@CreateByFactory(createBy = "CardFactoryForNormalNews", contentType = "news")
public class WeMediaNews extends News implements WeMediaHeader {
    private static final long serialVersionUID = 1L;

    /**
     * Filled by fromJSON from wemedia_info, or set to an empty Channel when that object is absent,
     * so it is never null after parsing.
     */
    public Channel weMediaChannel;
    public boolean showBookButtuon;

    public WeMediaNews() {
    }

    @Nullable
    public static WeMediaNews fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaNews news = new WeMediaNews();
        parseNewsFields(json, news);

        JSONObject wemediajson = json.optJSONObject("wemedia_info");
        if (wemediajson != null) {
            news.weMediaChannel = Channel.fromJSON(wemediajson);
            // media_domain replaces whatever category Channel.fromJSON set and becomes an empty
            // string when missing.
            news.weMediaChannel.category = wemediajson.optString("media_domain");
            // The flag is read from the top-level json, and only the value 1 enables it; for
            // example, display_flag 0 or an absent key gives false.
            news.showBookButtuon = json.optInt("display_flag", 0) == 1;
        } else {
            news.weMediaChannel = new Channel();
        }
        return news;
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public Channel getWeMediaChannel() {
        return this.weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return this.showBookButtuon;
    }
}
