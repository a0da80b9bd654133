/*
 * Parses a card with a title, URL, summary, image and up to four short links, returning null when
 * the summary, the image or the decoded title is empty. Links come from the links array and are
 * stored as immutable text and URL pairs.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TextLengthUtils;

@CardFactory(category = "Core", contentType = "baike")
public class BaikeCard extends Card {

    private static final long serialVersionUID = 2L;

    public List<BaikeLinksItem> mLinksItem = new LinkedList<>();

    public String mSummary;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Nullable
    public static BaikeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        BaikeCard card = new BaikeCard();
        Card.fromJson(card, json);
        try {
            // The title is URL-decoded as UTF-8, so "%20" and "+" both become a space; the raw
            // title is used only if the charset is reported as unsupported.
            card.title = URLDecoder.decode(json.optString("title"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            card.title = json.optString("title");
        }
        card.url = json.optString("url");
        card.mSummary = json.optString("summary");
        card.image = json.optString("image");

        if (TextUtils.isEmpty(card.mSummary) || TextUtils.isEmpty(card.image)
                || TextUtils.isEmpty(card.title)) {
            return null;
        }

        JSONArray array = json.optJSONArray("links");
        if (array != null) {
            int l = array.length();
            // c counts links actually added and ends the loop at 4, while i walks the array. A
            // non-object entry ends the scan, but an entry with empty text or URL, or text over
            // the length limit, is only skipped; with six valid entries only the first four are
            // kept.
            for (int i = 0, c = 0; i < l && c != 4; i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    break;
                }
                String text = item.optString("text");
                String url = item.optString("url");
                // 链接文字长度最长为9。
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(url) || TextLengthUtils.getDisplayLength(text) > 9) {
                    continue;
                }
                c++;
                card.mLinksItem.add(new BaikeLinksItem(text, url));
            }
        }
        return card;
    }

    public static class BaikeLinksItem implements Serializable {
        private final String mText;
        private final String mUrl;
        private static final long serialVersionUID = 1L;

        public BaikeLinksItem(String text, String url) {
            mText = text;
            mUrl = url;
        }

        public String getText() {
            return mText;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
