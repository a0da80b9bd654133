/*
 * A single View, with no children, that paints one settings-style row: left icon, one-line title,
 * right-aligned desc, right icon, and an optional red dot and "NEW" badge. init reads colours,
 * sizes and strings from XML attributes or defaults into two TextDrawables. onMeasure derives
 * every bound, lazily creating the dot and badge paints, and onDraw paints only the pieces that
 * are present or visible. Clicks are forwarded to an ItemLineListener, and itemData is kept for
 * callers to retrieve.
 */
package com.torbedor.iReader.mine.widiget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.mine.model.LineItemData;
import com.torbedor.iReader.tools.Util;

import unnamed.TextDrawable;

/**
 * Instrumentation annotation paired with the enter/exit calls in onClick.
 */
@NBSInstrumented
public class ItemLineView extends View implements View.OnClickListener {
    public LineItemData itemData;

    public Drawable leftIcon;
    public Drawable rightIcon;

    public int leftIconSize;
    public int rightIconWidth;
    public int rightIconHeight;

    public int contentGap;//内容之间的间距

    public TextDrawable titleText;
    public TextDrawable descText;
    public int titleSize;
    public int descSize;
    public String titleStr;
    public String descStr;
    public int titleColor;
    public int descColor;

    /**
     * Set through setDotVisible, setBadgeVisible and reset; each change triggers a new measure so
     * the spacing helpers take effect.
     */
    public boolean dotVisible = false;
    public boolean badgeVisible = false;
    public Paint dotPaint;
    public Paint badgePaint;
    public Drawable badgeBackground;
    public String badgeText;
    /**
     * Badge baseline, centre and size are computed in onMeasure and read in onDraw.
     */
    public int badgeBaseY;
    public int badgeCenterX;
    public int badgeSize;

    public ItemLineListener clickListener;
    /**
     * Right edge of the content area before the right icon; the dot is drawn centred here.
     */
    public int dotCenterX;
    public int dotRadius;

    public ItemLineView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemLineView);
            rightIcon = array.getDrawable(R.styleable.ItemLineView_ireader_v1_drawableRight);
            leftIcon = array.getDrawable(R.styleable.ItemLineView_ireader_v1_drawableLeft);

            titleColor = array.getColor(R.styleable.ItemLineView_ireader_v1_textColor, getResources().getColor(R.color.color_common_text_primary));//主文字
            descColor = array.getColor(R.styleable.ItemLineView_ireader_v1_descColor, getResources().getColor(R.color.color_common_text_secondary));//描述文字
            titleSize = (int) array.getDimension(R.styleable.ItemLineView_ireader_v1_textSize, Util.spToPixel(getContext(), 16));
            descSize = (int) array.getDimension(R.styleable.ItemLineView_ireader_v1_descSize, Util.spToPixel(getContext(), 12));

            titleStr = array.getString(R.styleable.ItemLineView_ireader_v1_content);
            descStr = array.getString(R.styleable.ItemLineView_ireader_v1_desc);

            array.recycle();
        } else {
            titleColor = getResources().getColor(R.color.color_common_text_primary);
            descColor = getResources().getColor(R.color.theme_mefragment_item_text_desc_color);
            titleSize = Util.spToPixel(getContext(), 16);
            descSize = Util.spToPixel(getContext(), 12);
        }

        leftIconSize = Util.dipToPixel(getContext(), 24);
        rightIconHeight = Util.dipToPixel(getContext(), 10);
        rightIconWidth = Util.dipToPixel(getContext(), 6);
        contentGap = Util.dipToPixel(getContext(), 10);

        if (clickListener != null) {
            setOnClickListener(this);
        }

        titleText = new TextDrawable(this);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleText.setTextColor(titleColor);
        titleText.setTextAlign(Paint.Align.LEFT);
        titleText.setMaxLines(1);
        // Only non-empty strings are applied, so an empty attribute leaves the TextDrawable
        // untouched.
        if (!TextUtils.isEmpty(titleStr)) {
            titleText.setText(titleStr);
        }

        descText = new TextDrawable(this);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        descText.setTextColor(descColor);
        descText.setTextAlign(Paint.Align.RIGHT);
        descText.setMaxLines(1);
        if (!TextUtils.isEmpty(descStr)) {
            descText.setText(descStr);
        }

        // The badge label is fixed; no setter changes it.
        badgeText = "NEW";
    }

    /**
     * Created once; dotRadius stays 0 until the first call, and getDotSpace only reads it while
     * the dot is visible.
     */
    private void initDot() {
        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setAntiAlias(true);
            // Which resources supply the accent colour depends on a device check in Util.
            if (Util.isRunningInOppo()) {
                dotPaint.setColor(getContext().getResources().getColor(R.color.color_common_text_accent));
            } else {
                dotPaint.setColor(APP.getResources().getColor(R.color.color_common_text_accent));
            }
            dotRadius = Util.dipToPixel(getContext(), 3.5f);
        }
    }

    /**
     * Created once, together with badgeBackground and badgeSize, the first time the badge is shown
     * or measured as visible.
     */
    private void initBadgePaint() {
        if (badgePaint == null) {
            badgePaint = new Paint();
            badgePaint.setAntiAlias(true);
            badgePaint.setColor(getResources().getColor(R.color.white));
            badgePaint.setTextSize(Util.spToPixel(getContext(), 6));
            badgePaint.setTextAlign(Paint.Align.CENTER);
            badgeBackground = getResources().getDrawable(R.drawable.shape_red_round_corner);
            badgeSize = Util.dipToPixel(getContext(), 10);
        }
    }

    //左侧布局有图标，则有左侧图标和左侧内容的间距
    private int getLeftIconOffset() {
        return getLeftIconSpace();
    }

    /**
     * Each spacing helper returns 0 when its element is absent, so the right-edge sums in
     * onMeasure shrink to match.
     */
    private int getLeftIconSpace() {
        return leftIcon == null ? 0 : Util.dipToPixel(getContext(), 10);
    }

    //内容间距（pod、角标）有右侧图标，有右侧图标和右侧内容的间距
    private int getRightIconSpace() {
        return rightIcon == null ? 0 : Util.dipToPixel(getContext(), 10);
    }

    private int getBadgeSpace() {
        return badgeVisible ? Util.dipToPixel(getContext(), 10) : 0;
    }

    private int getBadgeTextWidth() {
        // Needs badgePaint whenever badgeVisible is true; setBadgeVisible(true) creates it before
        // this is used.
        return !badgeVisible ? 0 : (int) badgePaint.measureText(badgeText);
    }

    private int getDotSpace() {
        return dotVisible ? (dotRadius * 2) : 0;
    }

    //内容间距（pod、角标）有pod间距
    private int getDotMargin() {
        return dotVisible ? Util.dipToPixel(getContext(), 5) : 0;
    }

    private int getRightIconWidth() {
        return rightIcon == null ? 0 : rightIconWidth;
    }

    public interface ItemLineListener {
        void onClick(View view);

        void onStateChanged(View view, boolean visible);
    }

    public void setClickListener(ItemLineListener clickListener) {
        // Passing null keeps the earlier OnClickListener; onClick then finds no listener and does
        // nothing.
        this.clickListener = clickListener;
        if (clickListener != null) {
            setOnClickListener(this);
        }
    }

    private int getLeftIconWidth() {
        return leftIcon == null ? 0 : leftIconSize;
    }

    public void setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
        // The drawable must not be null; its bounds are set at once from the current measured
        // height, with only a redraw and no new measure.
        leftIcon.setBounds(getPaddingLeft(), (getMeasuredHeight() - leftIconSize) / 2, getPaddingLeft() + leftIconSize, (getMeasuredHeight() + leftIconSize) / 2);
        invalidate();
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
        // requestLayout is needed because onMeasure is where the right icon gets its bounds.
        requestLayout();
        invalidate();
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        // Text size changes measured widths, so positions are recomputed.
        requestLayout();
    }

    public void setDescSize(int descSize) {
        this.descSize = descSize;
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        requestLayout();
    }

    public void setTitle(String title) {
        // titleStr also gates whether onMeasure assigns title bounds at all.
        this.titleStr = title;
        titleText.setText(titleStr);
        requestLayout();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        titleText.setTextColor(titleColor);
        // Colour does not change geometry, so a redraw is enough.
        invalidate();
    }

    public void setDesc(String desc) {
        // An empty desc leaves descText without new bounds in onMeasure.
        this.descStr = desc;
        descText.setText(descStr);
        requestLayout();
    }

    public void setDescColor(int descColor) {
        this.descColor = descColor;
        descText.setTextColor(descColor);
        invalidate();
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    public void setDotVisible(boolean dotVisible) {
        this.dotVisible = dotVisible;
        // The paint is prepared before the next measure and draw need it.
        if (this.dotVisible) {
            initDot();
        }
        requestLayout();
        invalidate();
    }

    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        // Only a new measure is requested; the badge appears after onMeasure sets its bounds.
        if (this.badgeVisible) {
            initBadgePaint();
        }
        requestLayout();
    }

    public void reset() {
        // Paints are kept, so showing the dot or badge again reuses them.
        badgeVisible = false;
        dotVisible = false;
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The listener receives this row rather than the view passed in.
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (leftIcon != null) {
            leftIcon.draw(canvas);
        }
        if (rightIcon != null) {
            rightIcon.draw(canvas);
        }
        if (titleText != null) {
            titleText.draw(canvas);
        }
        if (descText != null) {
            descText.draw(canvas);
        }
        // The null check guards against a dot flagged visible before its paint was created.
        if (dotVisible && dotPaint != null) {
            canvas.drawCircle(dotCenterX, getMeasuredHeight() / 2, dotRadius, dotPaint);
        }
        if (badgeVisible && badgePaint != null) {
            badgeBackground.draw(canvas);
            canvas.drawText(badgeText, badgeCenterX, badgeBaseY, badgePaint);
        }
    }

    /**
     * Delegates only; every bound is computed in onMeasure.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super first, so the measured width and height used below are set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (leftIcon != null) {
            leftIcon.setBounds(getPaddingLeft(), (getMeasuredHeight() - leftIconSize) / 2, getPaddingLeft() + leftIconSize, (getMeasuredHeight() + leftIconSize) / 2);
        }
        if (rightIcon != null) {
            rightIcon.setBounds(getMeasuredWidth() - getPaddingRight() - rightIconWidth, (getMeasuredHeight() - rightIconHeight) / 2, getMeasuredWidth() - getPaddingRight(), (getMeasuredHeight() + rightIconHeight) / 2);
        }

        // The left icon slot and contentGap are always reserved, icon or not.
        int leftRight = getPaddingLeft() + leftIconSize + contentGap;
        int titleHeight = titleText.getTextHeight();
        // E.g. width 1080, right padding 0, right icon present: 1080 − 0 − 30 − 18 = 1032 with a
        // 30 px space and 18 px icon.
        dotCenterX = getMeasuredWidth() - getPaddingRight() - getRightIconSpace() - getRightIconWidth();
        if (!TextUtils.isEmpty(titleStr)) {
            // The title stops one badge space short of the dot position.
            titleText.setBounds(leftRight, (getMeasuredHeight() - titleHeight) / 2, dotCenterX - getBadgeSpace(), (getMeasuredHeight() + titleHeight) / 2);
        }

        if (dotVisible) {
            initDot();
        }

        if (badgeVisible) {
            initBadgePaint();
            int badgeRight = (getMeasuredWidth() - getPaddingRight() - getRightIconSpace() - getRightIconWidth());
            // The badge is exactly as wide as its text, with its right edge where the dot centre
            // sits.
            int badgeLeft = (int) (badgeRight - (badgePaint.measureText(badgeText)));
            // The top and bottom edges both use the measured height.
            badgeBackground.setBounds(badgeLeft, (getMeasuredHeight() - badgeSize) / 2, badgeRight, (getMeasuredHeight() + badgeSize) / 2);
            // Baseline comes from Util so the text sits vertically centred in the view.
            badgeBaseY = Util.getVerticalBaseLineY(this, badgePaint);
            badgeCenterX = (badgeLeft + badgeRight) / 2;
        }

        if (!TextUtils.isEmpty(descStr)) {
            // The desc starts after the title's measured width plus another contentGap.
            leftRight = leftRight + titleText.getMeasuredSize().width + contentGap;
            // E.g. width 1080, 18 px icon, 30 px icon space, badge hidden, dot with radius 10 and
            // 15 px margin: 1080 − 18 − 30 − 20 − 15 = 997.
            int valueRight = (getMeasuredWidth() - getPaddingRight() - getRightIconWidth() - getRightIconSpace() - getBadgeTextWidth() - getBadgeSpace() - getDotSpace() - getDotMargin());
            int valueHeight = descText.getTextHeight();
            int top = (getMeasuredHeight() - valueHeight) / 2;
            int bottom = (getMeasuredHeight() + valueHeight) / 2;
            // Being right-aligned, the desc ends exactly at valueRight, clear of the dot and
            // badge.
            descText.setBounds(leftRight, top, valueRight, bottom);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setItemData(LineItemData itemData) {
        // Only stored; the view never reads it for drawing.
        this.itemData = itemData;
    }

    public LineItemData getItemData() {
        return itemData;
    }

    /** The icon drawn at the left of the line. */
    public void setDrawable(Drawable drawable) {
        // Unlike setLeftIcon, bounds come from the next onMeasure, so null is accepted.
        leftIcon = drawable;
        requestLayout();
        invalidate();
    }
}
