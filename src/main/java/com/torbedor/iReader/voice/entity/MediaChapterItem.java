/*
 * Audio chapter metadata with per-format sizes that default to a 1 GiB placeholder.
 */
package com.torbedor.iReader.voice.entity;

public class MediaChapterItem {

    /**
     * 1024*1024*1024 = 1073741824, which still fits in int arithmetic.
     */
    public static final long INIT_SIZE = (1024 * 1024 * 1024);

    public int     mChapterId;
    public String  mChapterName;
    public boolean mIsFree;
    public int     mDuration;

    public long size_32     = INIT_SIZE;
    public long size_128    = INIT_SIZE;
    public long acc_size_16 = INIT_SIZE;
    public long acc_size_64 = INIT_SIZE;
    public long mSize       = INIT_SIZE;

    public int getDuration() {
        //如果是0，返回最大值
        return mDuration == 0 ? Integer.MAX_VALUE : mDuration;
    }

    /**
     * With neither size set, this returns INIT_SIZE.
     */
    public long getMinSize() {
        return Math.min(mSize, acc_size_16);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
