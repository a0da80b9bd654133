/*
 * Parses a "boilinglist" card whose documents become content cards, each tagged with this list's
 * id. A video list is then derived from all of them except the last one. The card is only shown
 * when it holds at least NORMAL_COUNT entries.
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

/**
 * boiling列表卡片
 */
@CardFactory(category = "Core", contentType = "boilinglist")
public class BoilingListCard extends ComplexListCard<Card> {
    /**
     * Minimum entry count below which canShowCard returns false.
     */
    public static final int NORMAL_COUNT = 2;

    public String boilingDate;

    public ArrayList<Card> mVideoList; //视频列表

    public BoilingListCard() {
        mVideoList = new ArrayList<>();
    }

    @Nullable
    public static BoilingListCard fromJson(JSONObject jsonObject) {
        // Returns null for null input, unlike the two-argument overload, which just leaves the
        // card as it is.
        if (jsonObject == null) return null;

        BoilingListCard listCard = new BoilingListCard();
        fromJson(listCard, jsonObject);
        return listCard;
    }

    /**
     * 从后台的json填充这个card的数据
     */
    public static void fromJson(BoilingListCard card, JSONObject jsonObject) {
        // contentList has to be created before parseContentCards, because parseContentCard appends
        // to it. initVideoList then runs last, over the finished list. A missing dtype gives -1.
        if (jsonObject == null) return;
        card.contentArray = jsonObject.optJSONArray("documents");
        card.boilingDate = jsonObject.optString("boiling_date");
        card.contentList = new ArrayList<>();
        card.displayType = jsonObject.optInt("dtype", -1);
        ComplexListCard.fromJSON(card, jsonObject);
        card.parseContentCards();
        card.initVideoList();
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (card == null) {
            return;
        }
        // Child cards keep their own newsListType when this card has no id.
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        contentList.add(card);
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return BoilingListCard.fromJson(jsonObject);
    }

    @Override
    public String getUniqueIdentify() {
        // Identity comes from impId rather than id.
        return impId;
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    public void initVideoList() {
        // Copies every entry except the last one, so 3 entries give 2 videos. With 0 or 1 entries
        // the method does nothing, and mVideoList keeps its previous contents. remove here takes
        // an int, so it removes by index.
        if (contentList.size() > 1) {
            mVideoList.clear();
            mVideoList.addAll(contentList);
            mVideoList.remove(contentList.size() - 1);
        }
    }

    public ArrayList<Card> getVideoList() {
        return mVideoList;
    }

    public boolean checkSizeInValid() {
        // True when there are fewer than 2 entries, which hides the card.
        return size() < NORMAL_COUNT;
    }

    @Override
    public boolean canShowCard() {
        return !checkSizeInValid();
    }
}
