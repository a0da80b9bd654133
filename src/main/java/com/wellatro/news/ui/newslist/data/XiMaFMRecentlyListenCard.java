/*
 * Holds data for a recently-listened audio card, with slots for two tracks plus a list for one
 * liked item. createFrom fills the base card fields and, if present, the "like_history" entry. The
 * track, album and docId fields are not assigned anywhere in this class, and canShow depends on
 * trackName and docId.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "recently_listened")
public class XiMaFMRecentlyListenCard extends Card {


    private static final long serialVersionUID = -4999422986858114586L;

    public String albumImage;
    public long albumId;
    public long trackId;
    public String trackName;
    public int trackOrderNumber;
    public String docId;

    public long secondAlbumId;
    public long secondTrackId;
    public String secondTrackName;
    public int secondTrackOrderNumber;
    public String secondDocId;
    public String secondAlbumImage;

    public List<News> mFavoritesCardsList = new ArrayList<>();

    public boolean isPaid;
    public boolean secondIsPaid;

    /**
     * True only when both trackName and docId are non-empty.
     */
    public boolean canShow() {
        return !TextUtils.isEmpty(trackName) && !TextUtils.isEmpty(docId);
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        XiMaFMRecentlyListenCard card = new XiMaFMRecentlyListenCard();
        fromJson(card, object);
        // "like_history" is optional; without it the favorites list stays empty but the card is
        // still returned.
        JSONObject favoritesObject = object.optJSONObject("like_history");
        if (favoritesObject != null) {
            Card favoriteCard = News.fromJSON(favoritesObject);
            // The liked item is kept only if it parsed and has a non-empty docid, title and image;
            // otherwise it is dropped without error.
            if (favoriteCard != null
                    && !TextUtils.isEmpty(favoriteCard.docid)
                    && !TextUtils.isEmpty(favoriteCard.title)
                    && !TextUtils.isEmpty(favoriteCard.image)) {
                ((List) card.mFavoritesCardsList).add(favoriteCard);
            }
        }

        return card;
    }
}
