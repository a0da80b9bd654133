/*
 * Deprecated record for one audio issue of an album, with fields bound to JSON keys through
 * fastjson annotations. The name, title, free flag, issue number, duration and size come from the
 * JSON keys.
 */
package com.torbedor.iReader.batch.model;

import com.alibaba.fastjson.annotation.JSONField;

@Deprecated
public class ClubAudioItem
{
    @JSONField(name = "id")
    public int     mAudioId;                                    // AudioId
    public int     type;

    @JSONField(name = "name")
    public String mAudioName;                                   // 音频名称
    @JSONField(name = "title")
    public String  mTitle;                                      // 音频标题
    @JSONField(name = "isFree")
    public boolean mIsFree;                                     // 试听or付费
    @JSONField(name = "issue")
    public int     mIssue;                                      // 期数
    @JSONField(name = "audioDuration")
    public int     mDuration;                                   // 时间
    /**
     * The size is a long, so values past the int range still fit.
     */
    @JSONField(name = "audioSize")
    public long    mSize;                                       // 大小
    /**
     * mIsAsset has no JSON annotation.
     */
    public boolean mIsAsset;                                    // 是不是收费内容
}
