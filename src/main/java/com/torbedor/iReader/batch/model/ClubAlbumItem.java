/*
 * Deprecated album record that fastjson fills by mapping each annotated field to its JSON key.
 * Counts and issue numbers are ints, while the price and image fields are strings.
 */
package com.torbedor.iReader.batch.model;

import com.alibaba.fastjson.annotation.JSONField;

@Deprecated
public class ClubAlbumItem
{
    @JSONField(name = "albumId")
    public int    mAlbumId;
    @JSONField(name = "cover873")
    public String mCoverPic;
    @JSONField(name = "status")
    public int    mBookOverStatus;
    @JSONField(name = "name")
    public String mAlbumName; // 专辑名称
    @JSONField(name = "headPic1080")
    public String mHeadPic; // banner图
    /**
     * The base and discount prices are held as Strings, so comparing or computing with them needs
     * parsing first.
     */
    @JSONField(name = "basePrice")
    public String mOriginPrice;
    @JSONField(name = "cover")
    public String mPicUrl;
    @JSONField(name = "speakerName")
    public String mPlayer;
    @JSONField(name = "discountPrice")
    public String mPrice;
    @JSONField(name = "latestIssue")
    public int    mAudioCount;   // 已更新期数
    @JSONField(name = "issues")
    public int    mAudioMaxCount; // 总期数

    public int    count;
    public long   storageSpace; // 占用空间
}
