/*
 * Shows a label with a small indicator image that is visible only while the view is selected, and
 * switches the label between a normal color and a highlight color. The constructors that take an
 * attribute set first read the indicator drawable, its size, the gap above it, both colors and the
 * text size from the styleable attributes, then inflate the child layout and look up the text and
 * indicator children. The context-only constructor skips attribute reading, so those fields keep
 * their zero and null defaults. When inflation finishes, the stored values are pushed into the
 * children and the indicator starts invisible. setSelected then toggles the color and the
 * indicator's visibility.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AttributeColorResolver;

public class TextViewWithIndicator extends YdLinearLayout {
    private YdImageView indicator;
    private YdTextView text;
    private Drawable indicatorDrawable;
    private int indicatorWidth;
    private int indicatorHeight;
    private int textIndicatorPadding;
    private int textHighlightColor;
    private int textColor;
    private int textSize;

    public TextViewWithIndicator(Context context) {
        super(context);
        initWidgets(context);
    }

    /**
     * Looks up one theme attribute and returns the color it holds, falling back to black when the
     * context has no theme or the attribute has no color. The typed array is recycled before the
     * result is returned.
     */
    private int getNightTextColor(Context context, int attr) {
        Resources.Theme theme = context.getTheme();

        if (theme == null) {
            return Color.BLACK;
        }

        TypedArray ta = theme.obtainStyledAttributes(new int[]{attr});
        int color = ta.getColor(0, Color.BLACK);
        ta.recycle();
        return color;
    }

    private int getTextColor(Context context, AttributeSet attrs) {
        // Index 3 of the styleable array goes to the resolver, and its result is then used as a
        // theme attribute id, so the final color comes from the current theme.
        int res = AttributeColorResolver.resolve(getContext(), attrs, R.styleable.TextViewWithIndicator[3]);
        return getNightTextColor(context, res);
    }

    private int getTextHighlightColor(Context context, AttributeSet attrs) {
        // Same lookup as the normal text color, but through index 4 of the styleable array, for
        // the color shown while the view is selected.
        int res = AttributeColorResolver.resolve(getContext(), attrs, R.styleable.TextViewWithIndicator[4]);
        return getNightTextColor(context, res);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Indices 0, 1, 2, 5 and 6 hold the drawable, height, width, top gap and text size. Each
        // dimension is truncated to whole pixels and is 0 when absent, so a width of 12.7px
        // becomes 12.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithIndicator, defStyleAttr, 0);
        this.indicatorDrawable = ta.getDrawable(0);
        this.indicatorWidth = ta.getDimensionPixelOffset(2, 0);
        this.indicatorHeight = ta.getDimensionPixelOffset(1, 0);
        this.textIndicatorPadding = ta.getDimensionPixelOffset(5, 0);
        this.textHighlightColor = this.getTextHighlightColor(context, attrs);
        this.textColor = this.getTextColor(context, attrs);
        // Stored as whole pixels and applied to the text as a pixel size.
        this.textSize = ta.getDimensionPixelOffset(6, 0);
        ta.recycle();
    }

    private void initWidgets(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_text_with_indicator, this);
        this.text = findViewById(R.id.text);
        this.indicator = findViewById(R.id.indicator);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The cast needs the inflated layout to give the indicator margin-capable params. The
        // configured height, width and top gap replace whatever the layout file declared.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        lp.height = indicatorHeight;
        lp.width = indicatorWidth;
        lp.topMargin = textIndicatorPadding;
        indicator.setLayoutParams(lp);
        indicator.setImageDrawable(indicatorDrawable);
        // Starts hidden, so the indicator only shows after setSelected(true).
        indicator.setVisibility(View.INVISIBLE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setTextColor(textColor);
    }

    /**
     * The selected state is stored by the superclass; visibility and color are changed here.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both branches set the color and the visibility explicitly, so repeated calls with the
        // same value leave the view in the same state, and deselecting restores the normal color.
        if (selected) {
            text.setTextColor(textHighlightColor);
            indicator.setVisibility(VISIBLE);
        } else {
            text.setTextColor(textColor);
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    public TextViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before the children are inflated, so the fields are already filled
        // when onFinishInflate applies them.
        initAttributes(context, attrs, 0);
        initWidgets(context);
    }

    public TextViewWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initWidgets(context);
    }
}
