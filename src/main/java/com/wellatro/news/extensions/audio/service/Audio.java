/*
 * Describes one playable audio item built from a news audio card, either from the card itself or
 * from one of its related audios, along with the page and logging context it was shown in. Two
 * items count as equal when their URLs match, and allowToListen decides access from the free and
 * bought flags.
 */
package com.wellatro.news.extensions.audio.service;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.AudioCard;

import java.io.Serializable;
import java.math.BigDecimal;

public class Audio implements Serializable {

    public static String AUDIO_FROM_IFENG = "ifeng";
    /**
     * Changing this value makes already serialized Audio objects fail to deserialize.
     */
    private static final long serialVersionUID = 3L;

    public String mAudioSrc;

    public String mAudioInfo;

    /**
     * Defaults to a non-null value, but the constructors may
     * overwrite it with null from the card.
     */
    public String mUrl = "dummy";
    public String mTitle = "";

    public boolean mIsFree;
    public boolean mBought;
    public String docId;
    public BigDecimal mPrice;

    /**
     * Stays -1 until a constructor copies a position from the card or the related audio.
     */
    public int mPos = -1;
    public String mImpId;
    public String mChannelId;
    public PageInfo mPageInfo;
    public String mLogMeta;

    public String mRid;
    public String mBelongsToDocId;
    public String mImageUrl;

    public AudioCard.AdInfo mAdInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (o instanceof Audio == false) {
            return false;
        }
        Audio other = (Audio) o;
        // Equality rests on the URL alone; TextUtils.equals also treats two null URLs as equal.
        return TextUtils.equals(mUrl, other.mUrl);
    }

    /**
     * Builds the card's own audio; mIsFree and mBought are not set, so allowToListen returns false
     * for such an item unless they are set later.
     */
    public Audio(AudioCard card, PageInfo pageInfo) {
        this.mTitle = card.title;
        this.mBelongsToDocId = card.id;
        this.mUrl = card.mAudioUrl;
        this.mPos = card.mAIndex;
        this.mChannelId = card.channelId;

        this.mAudioSrc = card.mAudioSrc;
        this.mAudioInfo = card.mAudioInfo;
        this.mPageInfo = pageInfo;
        this.mLogMeta = card.log_meta;
        this.mImpId = card.impId;
        this.mImageUrl = card.imageUrls != null && !card.imageUrls.isEmpty() ? card.imageUrls.get(0) : null;
        this.mAdInfo = card.mAdInfo;
    }

    public Audio(AudioCard card, AudioCard.RelatedAudio audio, PageInfo pageInfo) {
        this.mTitle = audio.mTitle;
        this.mUrl = audio.mAudioUrl;
        this.mPos = audio.mPos;

        this.mAudioSrc = audio.mAudioSrc;
        this.mAudioInfo = audio.mAudioInfo;
        this.mIsFree = audio.isFree;
        this.mBought = audio.wasBought;
        this.docId = audio.docId;
        this.mPrice = audio.price;
        this.mRid = audio.rid;

        this.mBelongsToDocId = card.id;
        // With a non-empty rid the item belongs to the related audio's own docId; otherwise it
        // keeps the card id.
        if (!TextUtils.isEmpty(mRid)) {
            this.mBelongsToDocId = audio.docId;
        }
        this.mChannelId = card.channelId;
        this.mPageInfo = pageInfo;
        this.mLogMeta = card.log_meta;
        this.mImpId = card.impId;
        this.mImageUrl = card.imageUrls != null && !card.imageUrls.isEmpty() ? card.imageUrls.get(0) : null;
        // Falls back to card.image when the card has no image list or its first entry is empty.
        if (TextUtils.isEmpty(mImageUrl)) {
            this.mImageUrl = card.image;
        }
        this.mAdInfo = card.mAdInfo;
    }


    public boolean allowToListen() {
        return mIsFree || mBought;
    }

    public static class PageInfo implements Serializable {
        public String pageId;
        public String pageName;
        public String pageType;

        /**
         * Static factory that sets all three fields in one call.
         */
        public static PageInfo create(String id, String name, String type) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.pageId = id;
            pageInfo.pageName = name;
            pageInfo.pageType = type;
            return pageInfo;
        }
    }
}
