/*
 * A title text view whose colour, pixel size and bottom padding are interpolated between normal
 * and selected values as the pager scrolls. onLeave moves from selected to normal and onEnter from
 * normal to selected. onSelected and onDeselected snap only colour and typeface, not size.
 */
package com.wellatro.news.ui.navibar.PagerTab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ColorEvaluator;
import unnamed.PagerTabs;

/**
 * 带颜色渐变、缩放渐变的titleView
 */
public class YdPagerTitleView extends YdTextView
        implements PagerTabs.OnPagerTabChangeListener {
    public int normalColor;
    public int selectedColor;
    public float normalSize;
    public float selectedSize;

    public Typeface normalTypeface;
    public Typeface selectedTypeface;

    // bottom padding for the high tab title style
    public int highTabPaddingBottom;
    public boolean alignBottom;

    public YdPagerTitleView(Context context) {
        super(context);
        init(context);
    }

    public YdPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YdPagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {

    }


    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The percentage is clamped to the range 0 to 1 before use.
        if (leavePercent > 1) {
            leavePercent = 1;
        }

        if (leavePercent < 0) {
            leavePercent = 0;
        }

        // When both colours are equal, the colour is left alone; both are 0 until set.
        if (selectedColor != normalColor) {
            setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor));
        }
        if (Math.abs(selectedSize - normalSize) > 1e-06) {
            // Simplifies to selectedSize - (selectedSize - normalSize) * leavePercent. With
            // selected 20 and normal 16 at 0.5, the ratio is 0.8 and the size is 20 * (1 - 0.2 *
            // 0.5) = 18. Padding grows toward highTabPaddingBottom, truncated: 30 * 0.5 = 15.
            float size = normalSize / selectedSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize * (1 - (1 - size) * leavePercent));
            if (alignBottom) {
                setPadding(0, 0, 0, (int) (highTabPaddingBottom * leavePercent));
            }
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent > 1) {
            enterPercent = 1;
        }

        if (enterPercent < 0) {
            enterPercent = 0;
        }
        if (selectedColor != normalColor) {
            setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor));
        }
        if (Math.abs(selectedSize - normalSize) > 1e-06) {
            // Simplifies to normalSize + (selectedSize - normalSize) * enterPercent. With 16 to 20
            // at 0.25, the ratio is 1.25 and the size is 16 * 1.0625 = 17. Padding shrinks to 0 as
            // the tab is entered.
            float size = selectedSize / normalSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize * (1 + (size - 1) * enterPercent));
            if (alignBottom) {
                setPadding(0, 0, 0, (int) (highTabPaddingBottom * (1 - enterPercent)));
            }
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Text size is not set here, so it keeps whatever onEnter or onLeave last gave it.
        setTextColor(selectedColor);
        setTypeface(selectedTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTypeface(normalTypeface);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedlSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalTypeface(Typeface normalTypeface) {
        this.normalTypeface = normalTypeface;
    }

    public void setSelectedTypeface(Typeface selectedTypeface) {
        this.selectedTypeface = selectedTypeface;
    }

    public float getNormalSize() {
        return normalSize;
    }

    public float getSelectedSize() {
        return selectedSize;
    }

    public void setHighTabPaddingBottom(int highTabPaddingBottom) {
        this.highTabPaddingBottom = highTabPaddingBottom;
    }

    public boolean getAlignBottom() {
        return alignBottom;
    }

    public void setAlignBottom(boolean alignBottom) {
        this.alignBottom = alignBottom;
    }
}
