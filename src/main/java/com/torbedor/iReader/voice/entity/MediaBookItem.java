/*
 * Deprecated JSON bean for an audio album's details: identity, pricing, chapter counts,
 * free-chapter limit and fee unit.
 */
package com.torbedor.iReader.voice.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <pre>
 *     desc   : 专辑（已废弃）
 * </pre>
 */
@Deprecated
public class MediaBookItem {
    @JSONField(name = "bookId")   public int mBookId;
    @JSONField(name = "name")     public String  mBookName;
    @JSONField(name = "author")   public String  mAuthor;
    @JSONField(name = "desc")     public String  mBookDesc;
    @JSONField(name = "picUrl")   public String  mPicUrl;
    @JSONField(name = "player")   public String  mPlayer;
    @JSONField(name = "price")    public String  mPrice;
    @JSONField(name = "originPrice")    public String  mOriginPrice;
    @JSONField(name = "chapterCount")     public int  mChapterCount;
    /**
     * Filled from the JSON key status, not from a key named after the field.
     */
    @JSONField(name = "status")   public int     mBookOverStatus;
    @JSONField(name = "isLimit")   public boolean     mIsLimit;
    @JSONField(name = "freeChapterNum")   public int  mFreeChapterNum;
    @JSONField(name = "feeUnit")   public int mFeeUnit; // 0：章， 1：集，2：Doi 3 季

    /**
     * count and storageSpace have no JSONField name, so fastjson uses the field names as keys.
     */
    public int count;
    public long storageSpace;

}
