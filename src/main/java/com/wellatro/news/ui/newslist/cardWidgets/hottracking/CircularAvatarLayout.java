/*
 * Stacks round avatar images horizontally, each overlapping the next by mOffset, and slides them
 * one step left per animation so the avatars rotate. setImageSources builds one child per source,
 * plus a hidden spare copy of the first source in circular mode with two or three sources, and
 * places each child with translationX. The last-added child holds the first source and sits
 * leftmost, drawn on top. animateOneLeft runs one 500 ms cycle that fades the front child out
 * while the rest move left, and the end listener moves that child to index 0 so the order rotates.
 * setNeedOutline, setOffset, setExtra and setCircularEnabled should be called before
 * setImageSources, which places children from them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.DensityUtils;

public class CircularAvatarLayout extends FrameLayout {

    /**
     * Overlap between neighbouring avatars; each step between avatar positions is mSide - mOffset.
     */
    private float mOffset = DensityUtils.dp2px(5.0f);
    private boolean mCircularEnabled;

    private ValueAnimator mValueAnimator;

    private String[] mSources;
    /**
     * Base shift added to every avatar position, except in the non-circular layout of two or three
     * sources.
     */
    private float mExtra;
    private boolean mNeedOutline;
    private final int mOutlineWidth = DensityUtils.dp2px(1.5f);
    /**
     * Avatar width: twice the radius, plus twice mOutlineWidth when outlines are on; 0 until
     * setImageSources runs.
     */
    private float mSide;

    public CircularAvatarLayout(Context context) {
        super(context);
        init();
    }

    public CircularAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // One animator drives every cycle, going from 0 to 1 over 500 ms and decelerating.
        mValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mValueAnimator.setDuration(500L);
        mValueAnimator.setInterpolator(new DecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // With more than three sources, only the last three children (the visible slots)
                // move; the rest stay piled under the third slot.
                if (mSources.length > 3) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        final OutlinedRoundImageView childAt = (OutlinedRoundImageView) getChildAt(i);
                        if (i >= getChildCount() - 3) {
                            // At the start, child k from the top sits at mExtra + k*step, and at
                            // the end at mExtra + (k-1)*step, both less any outline width. Step = mSide - mOffset.
                            childAt.setTranslationX(mExtra + (getChildCount() - i - 1 - animatedValue) * (mSide - mOffset) - (mNeedOutline ? mOutlineWidth : 0));
                        }
                        // The front child fades out completely while the child behind it gains its
                        // outline, becoming the new front.
                        if (i == getChildCount() - 1) {
                            childAt.setImageAlpha(1.0f - animatedValue);
                            childAt.setOutlineAlpha(1.0f - animatedValue);
                        }
                        if (i == getChildCount() - 2) {
                            childAt.setOutlineAlpha(animatedValue);
                        }
                    }
                } else {
                    if (mSources.length > 1) {
                        for (int i = getChildCount() - 1; i >= 0; i--) {
                            final OutlinedRoundImageView childAt = (OutlinedRoundImageView) getChildAt(i);
                            // With two or three sources every child moves, including the hidden
                            // spare at index 0.
                            childAt.setTranslationX(mExtra + (getChildCount() - i - 1 - animatedValue) * (mSide - mOffset) - (mNeedOutline ? mOutlineWidth : 0));
                            if (i == getChildCount() - 1) {
                                childAt.setImageAlpha(1.0f - animatedValue);
                                childAt.setOutlineAlpha(1.0f - animatedValue);
                            }
                            if (i == getChildCount() - 2) {
                                childAt.setOutlineAlpha(animatedValue);
                            }
                            // The spare at the back fades in, so the slot the front child leaves
                            // is refilled at the end of the row.
                            if (i == 0) {
                                childAt.setImageAlpha(animatedValue);
                            }
                        }
                    }
                }
            }
        });

        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Final values are set outright, since a cancelled animation ends before its value
                // reaches 1.
                if (mSources.length > 3) {
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        final OutlinedRoundImageView childAt = (OutlinedRoundImageView) getChildAt(i);
                        if (i >= getChildCount() - 3) {
                            childAt.setTranslationX(mExtra + (getChildCount() - 2 - i) * (mSide - mOffset) - (mNeedOutline ? mOutlineWidth : 0));
                        }
                        if (i == getChildCount() - 1) {
                            childAt.setImageAlpha(0.0f);
                            childAt.setOutlineAlpha(0.0f);
                        }
                        if (i == getChildCount() - 2) {
                            childAt.setOutlineAlpha(1.0f);
                        }
                    }

                    // The faded front child goes to index 0, the bottom of the draw order, so the
                    // index-based slot arithmetic matches the new layout on the next cycle.
                    OutlinedRoundImageView childAt = (OutlinedRoundImageView) getChildAt(getChildCount() - 1);
                    removeView(childAt);
                    addView(childAt, 0);

                    // Made opaque again and parked under the third slot, where it waits behind the
                    // other piled children.
                    childAt.setImageAlpha(1.0f);
                    childAt.setTranslationX(mExtra + (mSide - mOffset) * 2.0f - (mNeedOutline ? mOutlineWidth : 0));

                } else {
                    if (mSources.length > 1) {
                        for (int i = getChildCount() - 1; i >= 0; i--) {
                            final OutlinedRoundImageView childAt = (OutlinedRoundImageView) getChildAt(i);

                            childAt.setTranslationX(mExtra + (getChildCount() - 2 - i) * (mSide - mOffset) - (mNeedOutline ? mOutlineWidth : 0));
                            if (i == getChildCount() - 1) {
                                childAt.setImageAlpha(0.0f);
                                childAt.setOutlineAlpha(0.0f);
                            }
                            if (i == getChildCount() - 2) {
                                childAt.setOutlineAlpha(1.0f);
                            }
                            if (i == 0) {
                                childAt.setImageAlpha(1.0f);
                            }
                        }

                        OutlinedRoundImageView childAt = (OutlinedRoundImageView) getChildAt(getChildCount() - 1);
                        removeView(childAt);
                        addView(childAt, 0);

                        childAt.setImageAlpha(0.0f);
                        // The recycled spare stays hidden but takes the image of the new front
                        // child, so the next cycle brings that image back at the end as the front
                        // leaves; with two sources, a 15 dp step and no extra, it is parked at 30
                        // dp.
                        childAt.setImageUrl(((OutlinedRoundImageView) getChildAt(getChildCount() - 1)).getImageUrl());
                        childAt.setTranslationX(mExtra + (mSources.length) * (mSide - mOffset) - (mNeedOutline ? mOutlineWidth : 0));
                    }

                }
            }
        });
    }

    public void animateOneLeft() {
        // Nothing is animated with a single source, or with three or fewer sources when circular
        // mode is off; a call during a running cycle is dropped rather than restarting it.
        if (mSources.length == 1 || (!mCircularEnabled && mSources.length <= 3) || mValueAnimator.isRunning()) return;

        mValueAnimator.start();
    }

    /**
     * Side length computed by the last setImageSources call.
     */
    public float getAvatarSide() {
        return mSide;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel() also fires onAnimationEnd, so an interrupted cycle completes its rotation
        // before the view leaves the window.
        mValueAnimator.cancel();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSources == null || mSources.length == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            // Children are measured with the parent's size as an upper bound.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.AT_MOST));
        }

        // For an AT_MOST or UNSPECIFIED width, the width runs to the right edge of child 0 plus
        // padding. With extra 0, no outline, 20 dp avatars and a 5 dp offset, more than three
        // sources put child 0 at 30 dp, giving 50 dp plus padding if the child measures 20 dp
        // wide. Height is likewise child 0's height plus padding, and EXACTLY specs use the spec
        // size.
        setMeasuredDimension(getChildCount() <= 0 || !(widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) ? widthSpecSize : (int) (getChildAt(0).getTranslationX() + getChildAt(0).getMeasuredWidth()) + getPaddingLeft() + getPaddingRight(), getChildCount() <= 0 || !(heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) ? heightSpecSize : getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
    }

    public void setCircularEnabled(boolean enabled) {
        mCircularEnabled = enabled;
    }

    public void setExtra(float extra) {
        mExtra = extra;
    }

    public void setImageSources(String[] sources) {
        setImageSources(sources, DensityUtils.dp2px(10));
    }

    public void setImageSources(String[] sources, int radius) {
        mSide = radius * 2;
        if (mNeedOutline) {
            mSide += mOutlineWidth * 2;
        }

        // cancel() fires onAnimationEnd while the old children and sources are still in place,
        // completing that rotation before they are discarded.
        mValueAnimator.cancel();

        removeAllViews();

        // With null or empty sources the children are cleared and mSources is left empty.
        if (sources == null || sources.length == 0) {
            mSources = new String[0];
            return;
        }

        // Copied so later changes to the caller's array do not affect the layout.
        mSources = sources.clone();

        if (mSources.length > 3) {

            // Placement starts at the third slot, mExtra plus two steps, less the outline width
            // when outlines are on.
            float i = mExtra + (mSide - mOffset) * 2.0f;
            i -= mNeedOutline ? mOutlineWidth : 0;
            for (int x = mSources.length - 1; x >= 0; --x) {
                OutlinedRoundImageView imgView = new OutlinedRoundImageView(getContext());

                imgView.setNeedOutline(mNeedOutline);
                imgView.setRadius(radius);
                FrameLayout.LayoutParams frameLayout = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgView.setLayoutParams(frameLayout);
                imgView.setTranslationX(i);
                imgView.setImageUrl(mSources[x]);

                // Only the first three sources step left; with five sources, a 15 dp step and no
                // extra, sources 4, 3 and 2 all sit at 30 dp, source 1 at 15 dp and source 0 at 0.
                if (x < 3) {
                    i -= mSide - mOffset;
                }
                // The first source is the front avatar and gets a fully opaque outline.
                if (x == 0) {
                    imgView.setOutlineAlpha(1.0f);
                }

                addView(imgView);
            }
        } else if (mSources.length > 1) {
            float i;
            // Circular mode starts one slot further right to make room for the spare; non-circular
            // mode starts at the last source's slot and leaves mExtra out.
            if (mCircularEnabled) {
                i = mExtra + mSources.length * (mSide - mOffset);
            } else {
                i = (mSources.length - 1) * (mSide - mOffset);
            }
            i -= mNeedOutline ? mOutlineWidth : 0;
            // Runs once more than there are sources; x equal to the length is the spare, which is
            // skipped when circular mode is off.
            for (int x = mSources.length; x >= 0; --x) {
                if (!mCircularEnabled) {
                    if (x == mSources.length) {
                        continue;
                    }
                }
                OutlinedRoundImageView imgView = new OutlinedRoundImageView(getContext());

                imgView.setNeedOutline(mNeedOutline);
                imgView.setRadius(radius);
                FrameLayout.LayoutParams frameLayout = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgView.setLayoutParams(frameLayout);

                imgView.setTranslationX(i);

                i -= mSide - mOffset;
                if (x == mSources.length) {
                    // The spare starts invisible and carries the first source's image.
                    imgView.setOutlineAlpha(0.0f);
                    imgView.setImageAlpha(0.0f);
                    imgView.setImageUrl(mSources[0]);
                } else {
                    imgView.setImageUrl(mSources[x]);
                }
                if (x == 0) {
                    imgView.setOutlineAlpha(1.0f);
                }

                addView(imgView);
            }
        }
    }

    public void setNeedOutline(boolean needOutline) {
        mNeedOutline = needOutline;
    }

    public void setOffset(float offset) {
        mOffset = offset;
    }
}
