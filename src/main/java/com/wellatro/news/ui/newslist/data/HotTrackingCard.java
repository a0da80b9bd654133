/*
 * Abstract base for hot-tracking cards. createFrom fills the common card fields, reads "doc_info"
 * into a News and copies its title and summary onto the card. Subclasses supply getItemCount,
 * which incrementIndex uses to cycle mCurrentIndex through their items.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

public abstract class HotTrackingCard extends ContentCard {

    private static final long serialVersionUID = 3715790458601890247L;

    private News docInfo;

    public int mCurrentIndex;

    @Override
    public Card createFrom(@NonNull JSONObject obj) {
        Card.fromJson(this, obj);
        docInfo = News.fromJSON(obj.optJSONObject("doc_info"));
        // A missing or unparsable doc_info falls back to an empty News, so getDocInfo is non-null
        // after createFrom and the two lines below do not dereference null.
        if (docInfo == null) {
            docInfo = new News();
        }
        title = docInfo.title;
        summary = docInfo.summary;
        return this;
    }

    public abstract int getItemCount();

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void incrementIndex() {
        if (getItemCount() > 0) {
            // Wraps around: with 3 items, index 2 advances to 0; with no items the index is reset
            // to 0 instead of taking a modulo by zero.
            mCurrentIndex = (mCurrentIndex + 1) % getItemCount();
        } else {
            mCurrentIndex = 0;
        }
    }

    public News getDocInfo() {
        return docInfo;
    }
}
