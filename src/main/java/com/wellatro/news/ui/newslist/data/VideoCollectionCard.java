/*
 * Holds a scrollable list of video cards read from the "documents" array. fromJson sets the raw
 * array, title, a fresh content list and display type, lets ComplexListCard parse the common
 * fields, parses each entry through parseContentCard and then derives mVideoList. The card is
 * shown only when at least NORMAL_COUNT entries were parsed.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "videocollection")
public class VideoCollectionCard extends ComplexListCard<Card> {

    /**
     * Minimum number of parsed entries for the card to be shown; see checkSizeInValid.
     */
    public static final int NORMAL_COUNT = 2;
    public String collectionTitle;
    public ArrayList<Card> mVideoList = new ArrayList<>();

    @Nullable
    public static VideoCollectionCard fromJson(JSONObject json) {
        if (null == json) {
            return null;
        }
        VideoCollectionCard videoCollectionCard = new VideoCollectionCard();
        fromJson(videoCollectionCard, json);
        return videoCollectionCard;
    }

    @Override
    public boolean canShowCard() {
        return !checkSizeInValid();
    }

    /**
     * True when fewer than two entries were parsed, e.g. one parsed video hides the card while two
     * show it.
     */
    public boolean checkSizeInValid() {
        return size() < NORMAL_COUNT;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    @Override
    public String getUniqueIdentify() {
        return impId;
    }

    public ArrayList<Card> getVideoList() {
        return mVideoList;
    }

    /**
     * Copies every content card except the last into mVideoList, so 3 parsed cards give a 2-item
     * list; with 0 or 1 card the list is left unchanged, empty on a fresh card. remove takes an
     * int here, so it drops by index.
     */
    public void initVideoList() {
        if (contentList.size() > 1) {
            mVideoList.clear();
            mVideoList.addAll(contentList);
            mVideoList.remove(contentList.size() - 1);
        }
    }

    @Override
    public void parseContentCard(Card card, int pos) {
        if (null == card) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            videoLiveCard.setVideoCollectionTitle(collectionTitle);
            videoLiveCard.setVideoCollectionCount(this.contentArray.length());
            card.cardLabel = this.cardLabel;
            videoLiveCard.setEmbeddedVideoCollectionPos(pos);
        }
        contentList.add(card);
    }

    @Override
    public int size() {
        return super.size();
    }

    public static void fromJson(VideoCollectionCard card, JSONObject json) {
        if (null == json) {
            return;
        }
        // The raw array and title are set before parsing because parseContentCard reads them, and
        // the list is new so it appends to an empty list.
        card.contentArray = json.optJSONArray("documents");
        card.collectionTitle = json.optString("collection_title");
        card.contentList = new ArrayList<>();
        card.displayType = json.optInt("dtype", -1);

        ComplexListCard.fromJSON(card, json);
        card.parseContentCards();
        // Must run after parseContentCards, since it copies from contentList.
        card.initVideoList();
    }

    @Override
    public boolean canScroll() {
        return true;
    }
}
