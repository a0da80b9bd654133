package com.torbedor.iReader.View.box;

/**
 * One end mark of a stepping control: its icon, its id, its label, and the step it applies when
 * pressed (negative to go down).
 */
public class Aliquot {

    public int mSrcDrawableId;
    public int mSrcRightDrawableId;
    public int mAliquotId;
    public String mContent;
    public int mAliquotValue;
    /** How a row shows it: background, text size and colours, an icon at its left, a tip (text and background), gravity. */
    public int mBackgroundId;
    public int mTextSize;
    public int mAliquotColor;
    public int mTextColor;
    public int mSrcLeftDrawableId;
    public String mTipContent;
    public int mTipBackgroundId;
    public int mGravity;

    public Aliquot(int srcDrawableId, int srcRightDrawableId, int aliquotId) {
        mSrcDrawableId = srcDrawableId;
        mSrcRightDrawableId = srcRightDrawableId;
        mAliquotId = aliquotId;
    }
}
