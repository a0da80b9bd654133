/*
 * A list-row FrameLayout that paints a left icon, a one-line title, an optional right icon and two
 * right-aligned texts (value and desc) straight onto the canvas through TextDrawable objects, with
 * a real TextView child serving as a clickable tag. init styles the three texts from XML
 * attributes or fixed defaults and adds the tag. onMeasure computes every icon and text bound,
 * onLayout places only the tag, and onDraw paints whatever has bounds. setTexts and setTagText
 * flip tagVisible, which decides whether the tag or the value/desc pair occupies the right side.
 * When value and desc together are wider than the free space, onMeasure stacks them on two lines.
 */
package com.torbedor.iReader.mine.view;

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
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.TextDrawable;

public class MultiLineView extends FrameLayout {
    /**
     * Both icons come only from the drawableLeft/drawableRight XML attributes; their bounds are
     * assigned in onMeasure.
     */
    public Drawable leftIcon;
    public Drawable rightIcon;

    /**
     * Pixel sizes derived in init from 24dp, 6dp wide and 10dp high; the same values also set
     * padding and textGap.
     */
    public int leftIconSize;
    public int rightIconWidth;
    public int rightIconHeight;

    /**
     * Equal to rightIconHeight (10dp): the horizontal gap around the text column and the tag's
     * side padding.
     */
    public int padding;
    public int textGap;
    /**
     * Two thirds of textGap, truncated; at a density of 3, textGap is 18 px so this is 12 px.
     */
    public int verticalPadding;

    public TextView tagView;
    public TextDrawable titleText;
    public TextDrawable descText;
    public TextDrawable valueText;
    public int descSize;
    /**
     * While true, onDraw skips descText and valueText because the tag sits in their place.
     */
    public boolean tagVisible = false;

    public MultiLineView(Context context) {
        super(context);
        init(context, null);
    }

    public MultiLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultiLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        titleText = new TextDrawable(this);
        descText = new TextDrawable(this);
        valueText = new TextDrawable(this);

        // With no attributes the title keeps no text, and the desc colour comes from a theme
        // colour rather than the secondary text colour.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLineView);
            rightIcon = a.getDrawable(R.styleable.ItemLineView_ireader_v1_drawableRight);
            leftIcon = a.getDrawable(R.styleable.ItemLineView_ireader_v1_drawableLeft);
            int textColor = a.getColor(R.styleable.ItemLineView_ireader_v1_textColor, getResources().getColor(R.color.color_common_text_primary));//主文字
            int descColor = a.getColor(R.styleable.ItemLineView_ireader_v1_descColor, getResources().getColor(R.color.color_common_text_secondary));//描述文字
            titleText.setTextColor(textColor);
            descText.setTextColor(descColor);
            valueText.setTextColor(descColor);

            int titleSize = (int) a.getDimension(R.styleable.ItemLineView_ireader_v1_textSize, Util.spToPixel(getContext(), 16));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            // descSize is shared by descText, valueText and the tag, so all three render at one
            // size.
            descSize = (int) a.getDimension(R.styleable.ItemLineView_ireader_v1_descSize, Util.spToPixel(getContext(), 12));
            String title = a.getString(R.styleable.ItemLineView_ireader_v1_content);
            titleText.setText(title);
            String desc = a.getString(R.styleable.ItemLineView_ireader_v1_desc);
            descText.setText(desc);
            a.recycle();
        } else {
            descSize = Util.spToPixel(getContext(), 12);
            titleText.setTextColor(getResources().getColor(R.color.color_common_text_primary));
            titleText.setTextSize(16f);
            int mDescColor = APP.getResources().getColor(R.color.theme_mefragment_item_text_desc_color);
            descText.setTextColor(mDescColor);
            valueText.setTextColor(mDescColor);
        }
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        // Right alignment makes each text end at the right edge of the bounds onMeasure gives it.
        descText.setTextAlign(Paint.Align.RIGHT);
        valueText.setTextAlign(Paint.Align.RIGHT);
        titleText.setMaxLines(1);
        descText.setMaxLines(1);
        valueText.setMaxLines(1);

        leftIconSize = Util.dipToPixel(getContext(), 24);
        rightIconHeight = Util.dipToPixel(getContext(), 10);
        rightIconWidth = Util.dipToPixel(getContext(), 6);

        padding = rightIconHeight;
        textGap = rightIconWidth;
        verticalPadding = (int) (textGap / 1.5);

        tagView = new TextView(getContext());
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        tagView.setTextColor(getResources().getColor(R.color.theme_mefragment_item_text_desc_color));
        tagView.setMaxLines(1);
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundResource(R.drawable.selector_bg_mine_recharge);
        tagView.setPadding(padding, verticalPadding, padding, verticalPadding);
        // The tag is the only child view, so it is the only thing onLayout positions.
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleText.setText(title);
        // updateLayout refreshes the title width before requestLayout, because onMeasure uses that
        // width to place the texts after it.
        titleText.updateLayout();
        requestLayout();
    }

    /**
     * left goes to valueText and right to descText; on one line the value is drawn to the left of
     * the desc.
     */
    public void setTexts(String left, String right) {
        tagView.setVisibility(GONE);
        tagVisible = false;
        valueText.setText(left);
        descText.setText(right);
        descText.updateLayout();
        valueText.updateLayout();
        requestLayout();
    }

    public void setTagText(String text, OnClickListener listener) {
        // A null or empty text hides the tag and lets the value and desc texts draw again; the
        // listener is attached only when the tag is shown.
        if (!TextUtils.isEmpty(text)) {
            tagVisible = true;
            tagView.setVisibility(VISIBLE);
            tagView.setText(text);
            tagView.setOnClickListener(listener);
        } else {
            tagVisible = false;
            tagView.setVisibility(GONE);
        }
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * An icon that was not set through drawableLeft or drawableRight in XML is skipped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (leftIcon != null) {
            leftIcon.draw(canvas);
        }
        titleText.draw(canvas);
        if (rightIcon != null) {
            rightIcon.draw(canvas);
        }
        // Tag and texts share the right-hand area, so only one of them is painted.
        if (!tagVisible) {
            descText.draw(canvas);
            valueText.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // No super call: the tag is placed by hand using the icon bounds onMeasure already set.
        int height = getMeasuredHeight();
        int tagWidth = tagView.getMeasuredWidth();
        int tagHeight = tagView.getMeasuredHeight();
        // The tag ends padding to the left of the right icon, or of the slot that icon would take
        // when there is none.
        int tagRight = rightIcon != null ? rightIcon.getBounds().left - padding
                : getMeasuredWidth() - getPaddingRight() - rightIconWidth - padding;
        int tagLeft = tagRight - tagWidth;
        // Vertical centring, e.g. height 150 and tag height 60 give top 45 and bottom 105.
        int tagTop = (height - tagHeight) / 2;
        int tagBottom = (height + tagHeight) / 2;
        tagView.layout(tagLeft, tagTop, tagRight, tagBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the tag child and sets the view's own size, which every bound below
        // depends on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (leftIcon != null) {
            // Icon centred vertically: with height 150 and size 72 the bounds run from 39 to 111.
            leftIcon.setBounds(getPaddingLeft(), (getMeasuredHeight() - leftIconSize) / 2, getPaddingLeft() + leftIconSize, (getMeasuredHeight() + leftIconSize) / 2);
        }
        if (rightIcon != null) {
            rightIcon.setBounds(getMeasuredWidth() - getPaddingRight() - rightIconWidth, (getMeasuredHeight() - rightIconHeight) / 2, getMeasuredWidth() - getPaddingRight(), (getMeasuredHeight() + rightIconHeight) / 2);
        }

        //{text + drawableLeft< >text<drawableRight}
        int leftRight = getPaddingLeft() + leftIconSize + padding;
        // leftRight always reserves leftIconSize plus padding, so the title starts at the same x
        // with or without a left icon.
        int titleHeight = titleText.getLineHeight();
        int titleTop = (getMeasuredHeight() - titleHeight) / 2;
        // The title bound reaches the full width; maxLines 1 keeps it to one line.
        titleText.setBounds(leftRight, titleTop, getMeasuredWidth(), getMeasuredHeight());

        //{text + drawableLeft< >text<drawableRight}
        int textLeft = leftRight + titleText.getLayoutWidth() + padding;
        // The text column stops before the right-icon slot whether or not a right icon exists.
        int textRight = getMeasuredWidth() - getPaddingRight() - rightIconWidth - padding;

        // Width the value and desc need side by side, including the gap between them.
        float gapWidth = descText.getTextWidth() + valueText.getTextWidth() + textGap;
        int charHeight = descText.getLineHeight();
        // E.g. textLeft 300 and textRight 1000 leave 700; desc 400 plus value 350 plus gap 18 is
        // 768, so the texts stack.
        if (gapWidth > (textRight - textLeft)) {
            // Centres two lines: height 150 and charHeight 40 give textTop 35, value at 35 and
            // desc at 75.
            int textTop = (getMeasuredHeight() - charHeight * 2) / 2;
            // The value's stored text loses every "|" and surrounding spaces; it stays that way
            // until setTexts sets it again.
            valueText.setText(valueText.getText().replace("|", "").trim());
            valueText.setBounds(textLeft, textTop, textRight, getMeasuredHeight());
            descText.setBounds(textLeft, textTop + charHeight, textRight, getMeasuredHeight());
        } else {
            int top = (getMeasuredHeight() - charHeight) / 2;
            descText.setBounds(textLeft, top, textRight, getMeasuredHeight());
            // On one line the value ends textGap left of where the right-aligned desc begins.
            int textGapRight = textRight - descText.getLayoutWidth() - textGap;
            valueText.setBounds(textLeft, top, textGapRight, getMeasuredHeight());
        }
    }
}
