/*
 * Provides a selectable button that switches between a selected and an unselected text, color,
 * drawable and background, and can swap its content for a progress spinner. Attributes read in
 * initAttributes feed the state fields; setSelected and toggleSelected update the selected flag
 * and call refreshState, which reaches setNightElement. setNightElement applies either the
 * selected/unselected set or a single fixed set, depending on isPlain. Where a theme attribute was
 * resolved it is re-read from the stored theme, so setTheme can restyle the button. Clicks go to
 * OnButtonClickListener with the current selection state, unless the button is loading.
 */
package com.wellatro.customwidgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.common.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AttributeColorResolver;
import unnamed.ClickUtil;
import unnamed.DensityUtils;

/**
 * Expects the inflated layout to contain views with ids textView, imageView and progress;
 * initWidget looks them up and every other method uses them.
 */
public class YdProgressInsightButton extends YdFrameLayout {
    public Drawable selectedDrawable;
    public Drawable unSelectedDrawable;
    public Drawable drawable;
    public Drawable selectedBackground;
    public Drawable unSelectedBackground;
    public Drawable background;
    public String selectedText;
    public String unSelectedText;
    public String text;
    /**
     * Mirrors View's own selected flag; setSelected and toggleSelected update both, so
     * isSelected() and this field agree after either call.
     */
    public boolean selected;
    /**
     * Set by showLoading and cleared by hideLoading and toggleSelected; while true, the click
     * listener returns without dispatching.
     */
    public boolean loading;
    /**
     * True when no texts, drawable or drawable attribute was given; the button then shows separate
     * selected and unselected visuals instead of one fixed set.
     */
    public boolean isPlain;
    public boolean drawableLeft;
    public boolean drawableRight;
    public boolean drawableTop;
    public boolean drawableBottom;
    public int selectedTextColor;
    public int unSelectedTextColor;
    public int textColor;
    public int drawablePadding;
    /**
     * These attribute ids stay -1 when no theme attribute was resolved; setNightElement then falls
     * back to the plain Drawable or color field.
     */
    public int selectedBackgroundRes = -1;
    public int selectedDrawableRes = -1;
    public int unSelectedBackgroundRes = -1;
    public int unSelectedDrawableRes = -1;
    public int backgroundRes = -1;
    public int drawableRes = -1;
    public int textColorRes = -1;
    public int selectedTextColorRes = -1;
    public int unSelectedTextColorRes = -1;
    public int textSize;
    /**
     * Used by setNightElement to resolve the attribute ids; it is null for a button built with the
     * context-only constructor, and each applyXTheme method then returns without changing
     * anything.
     */
    public Resources.Theme theme;
    public TextView textView;
    public ImageView imageView;
    public ProgressBar progressBar;
    /**
     * Zero leaves the layout's own progress bar size; initAttributes defaults it to
     * DensityUtils.dp2px(20).
     */
    public int progressSize;
    public OnButtonClickListener buttonClickListener;

    /**
     * Reads no attributes, so text size, colors and progress size stay zero and isPlain stays
     * false. initWidget is called here because onFinishInflate only runs for XML inflation.
     */
    public YdProgressInsightButton(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_progress_insight_button, this);
        initWidget();
    }

    /**
     * The attribute constructors leave initWidget to onFinishInflate, which runs once the view is
     * inflated from XML.
     */
    public YdProgressInsightButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_progress_insight_button, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton, 0, 0);
        initAttributes(array, attrs);
        array.recycle();
    }


    public YdProgressInsightButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_progress_insight_button, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton, defStyleAttr, 0);
        initAttributes(array, attrs);
        array.recycle();
    }

    public boolean getSelectedState() {
        return selected;
    }

    /**
     * Must run after inflation, because it looks up the child views and then calls setSelected,
     * which reaches refreshState and the text view.
     */
    public final void initWidget() {
        textView = findViewById(R.id.textView);
        imageView = findViewById(R.id.imageView);
        progressBar = findViewById(R.id.progress);

        // A nonzero size replaces both width and height, e.g. a progressSize of 60 px gives a 60
        // by 60 spinner.
        if (progressSize != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.width = progressSize;
            layoutParams.height = progressSize;
            progressBar.setLayoutParams(layoutParams);
        }
        // INVISIBLE rather than GONE keeps the spinner's slot in the layout, so showing it later
        // does not shift the text.
        progressBar.setVisibility(INVISIBLE);

        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Routes the initial flag through the override so the matching text, color, drawable and
        // background are applied at start.
        setSelected(selected);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener == null) {
                    return;
                }
                if (loading) {
                    // 加载状态忽略点击
                    return;
                }
                if (ClickUtil.isFastClick(500L)) {
                    // 防止快速点击
                    return;
                }
                // Dispatches on the field at click time, so a listener that calls toggleSelected
                // sees the next click routed to the other method.
                if (selected) {
                    buttonClickListener.onClickInSelectedState(YdProgressInsightButton.this);
                } else {
                    buttonClickListener.onClickInUnSelectedState(YdProgressInsightButton.this);
                }
            }
        });
    }


    /**
     * Restores the content views but leaves the selection state unchanged.
     */
    public void hideLoading() {
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        loading = false;
    }

    /**
     * The typed getters give resolved values; the getAttrResId calls below record which attributes
     * can be re-read from a theme. Text size defaults to 16 px, drawable padding to 3 px, and all
     * three colors to black.
     */
    public final void initAttributes(TypedArray array, @Nullable AttributeSet attrs) {
        selectedDrawable = array.getDrawable(R.styleable.YdProgressButton_selectedDrawable);
        unSelectedDrawable = array.getDrawable(R.styleable.YdProgressButton_unSelectedDrawable);
        drawable = array.getDrawable(R.styleable.YdProgressButton_drawable);
        selectedText = array.getString(R.styleable.YdProgressButton_selectedText);
        unSelectedText = array.getString(R.styleable.YdProgressButton_unSelectedText);
        text = array.getString(R.styleable.YdProgressButton_texts);
        selectedBackground = array.getDrawable(R.styleable.YdProgressButton_selectedBackground);
        unSelectedBackground = array.getDrawable(R.styleable.YdProgressButton_unSelectedBackground);
        background = array.getDrawable(R.styleable.YdProgressButton_background);
        selected = array.getBoolean(R.styleable.YdProgressButton_isSelected, false);
        drawableLeft = array.getBoolean(R.styleable.YdProgressButton_drawableLeft, false);
        drawableRight = array.getBoolean(R.styleable.YdProgressButton_drawableRight, false);
        drawableTop = array.getBoolean(R.styleable.YdProgressButton_drawableTop, false);
        drawableBottom = array.getBoolean(R.styleable.YdProgressButton_drawableBottom, false);
        textColor = array.getColor(R.styleable.YdProgressButton_textColor, Color.BLACK);
        selectedTextColor = array.getColor(R.styleable.YdProgressButton_selectedTextColor, Color.BLACK);
        unSelectedTextColor = array.getColor(R.styleable.YdProgressButton_unSelectedTextColor, Color.BLACK);
        textSize = array.getDimensionPixelSize(R.styleable.YdProgressButton_textSize, 16);
        progressSize = array.getDimensionPixelOffset(R.styleable.YdProgressButton_progressSize, DensityUtils.dp2px(20));
        drawablePadding = array.getDimensionPixelOffset(R.styleable.YdProgressButton_drawablePadding, 3);

        selectedBackgroundRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedBackground]);
        unSelectedBackgroundRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedBackground]);
        backgroundRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_background]);

        selectedDrawableRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedDrawable]);
        unSelectedDrawableRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedDrawable]);
        drawableRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_drawable]);

        textColorRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_textColor]);
        selectedTextColorRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedTextColor]);
        unSelectedTextColorRes = AttributeColorResolver.getAttrResId(getContext(),
                attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedTextColor]);

        // Example: a layout giving only selectedText and unSelectedText leaves text null, drawable
        // null and drawableRes -1, so isPlain is true; adding texts makes it false and selection
        // no longer changes the visuals.
        isPlain = text == null && drawable == null && drawableRes == -1;
        loading = false;
        // Captured here so later refreshState calls resolve attribute ids against the context's
        // theme.
        theme = getContext().getTheme();
    }

    /**
     * A null text keeps whatever the text view already shows; the rest of the visuals come from
     * setNightElement using the stored theme.
     */
    public final void applyState(String text, int textColor, Drawable drawable, Drawable background) {
        if (text != null) {
            textView.setText(text);
        }
        textView.setCompoundDrawablePadding(drawablePadding);
        setNightElement(theme);
    }

    /**
     * The id is resolved as an attribute of the given theme, so calling this again after a theme
     * change picks up the new theme's drawable.
     */
    public final void applyBackgroundTheme(Resources.Theme theme, int backgroundRes) {
        if (theme == null) {
            return;
        }
        TypedArray array = theme.obtainStyledAttributes(new int[]{backgroundRes});
        Drawable drawable = array.getDrawable(0);
        setBackgroundDrawable(drawable);
        array.recycle();
    }

    /**
     * Falls back to black when the theme does not define the attribute as a color.
     */
    public final void applyTextColorTheme(Resources.Theme theme, int textColorRes) {
        if (theme == null) {
            return;
        }
        TypedArray array = theme.obtainStyledAttributes(new int[]{textColorRes});
        int color = array.getColor(0, Color.BLACK);
        textView.setTextColor(color);
        array.recycle();
    }

    /**
     * The resolved drawable is placed by setTextViewDrawable, so it only appears if one of the
     * four side flags is set.
     */
    public final void applyDrawableTheme(Resources.Theme theme, int drawableRes) {
        if (theme == null) {
            return;
        }
        TypedArray array = theme.obtainStyledAttributes(new int[]{drawableRes});
        Drawable drawable = array.getDrawable(0);
        setTextViewDrawable(drawable);
        array.recycle();
    }

    /**
     * Each of the drawable, background and text color prefers its theme attribute id when one was
     * resolved and otherwise uses the stored value. Example: selected with selectedBackgroundRes
     * set takes the background from the theme, but with it at -1 uses selectedBackground.
     */
    private void setNightElement(Resources.Theme theme) {
        if (isPlain) {
            if (selected) {
                if (selectedDrawableRes != -1) {
                    applyDrawableTheme(theme, selectedDrawableRes);
                } else {
                    setTextViewDrawable(selectedDrawable);
                }

                if (selectedBackgroundRes != -1) {
                    applyBackgroundTheme(theme, selectedBackgroundRes);
                } else {
                    setBackgroundDrawable(selectedBackground);
                }
                if (selectedTextColorRes != -1) {
                    applyTextColorTheme(theme, selectedTextColorRes);
                } else {
                    setTextViewColor(selectedTextColor);
                }
            } else {
                if (unSelectedDrawableRes != -1) {
                    applyDrawableTheme(theme, unSelectedDrawableRes);
                } else {
                    setTextViewDrawable(unSelectedDrawable);
                }
                if (unSelectedBackgroundRes != -1) {
                    applyBackgroundTheme(theme, unSelectedBackgroundRes);
                } else {
                    setBackgroundDrawable(unSelectedBackground);
                }
                if (unSelectedTextColorRes != -1) {
                    applyTextColorTheme(theme, unSelectedTextColorRes);
                } else {
                    setTextViewColor(unSelectedTextColor);
                }
            }
        } else {
            // In the non-plain branch, selection has no effect; the same text-mode values are
            // applied in both states.
            if (drawableRes != -1) {
                applyDrawableTheme(theme, drawableRes);
            } else {
                setTextViewDrawable(drawable);
            }
            if (backgroundRes != -1) {
                applyBackgroundTheme(theme, backgroundRes);
            } else {
                setBackgroundDrawable(background);
            }
            if (textColorRes != -1) {
                applyTextColorTheme(theme, textColorRes);
            } else {
                setTextViewColor(textColor);
            }
        }
    }

    private void setTextViewColor(int color) {
        textView.setTextColor(color);

    }

    /**
     * Only the first true flag is used, checked left, right, top, then bottom; with no flag set
     * the compound drawables are left unchanged.
     */
    private void setTextViewDrawable(Drawable drawable) {
        if (drawableLeft) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (drawableRight) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (drawableTop) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if (drawableBottom) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
    }

    /**
     * The three texts are restored before setSelected, so the refresh it triggers can show the
     * restored text.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = null;

        if (state instanceof Bundle) {
            bundle = (Bundle) state;
            selectedText = bundle.getString("selectedText");
            unSelectedText = bundle.getString("unSelectedText");
            text = bundle.getString("text");
            // The stored flag is restored and applied to the views.
            selected = bundle.getBoolean("mIsSelected");
            setSelected(selected);
            // The superclass must receive its own saved state; passing the wrapping Bundle would
            // make View reject it as the wrong state class.
            state = bundle.getParcelable("superState");
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * Wraps the superclass state in a Bundle under the key superState, which
     * onRestoreInstanceState unwraps; the keys here must match the ones read there.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        state.putParcelable("superState", superState);
        state.putString("selectedText", selectedText);
        state.putString("unSelectedText", unSelectedText);
        state.putBoolean("mIsSelected", selected);
        state.putString("text", text);
        return state;
    }

    /**
     * Runs after the layout's children exist, so the lookups in initWidget succeed for
     * XML-inflated buttons.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initWidget();
    }

    /**
     * Picks the selected or unselected values only in plain mode; otherwise the text-mode values
     * always apply.
     */
    public final void refreshState() {
        if (isPlain) {
            if (selected) {
                applySelectedState();
            } else {
                applyUnSelectedState();
            }
        } else {
            applyTextState();
        }
    }

    public final void applySelectedState() {
        applyState(selectedText, selectedTextColor, selectedDrawable, selectedBackground);
    }

    public final void applyTextState() {
        applyState(text, textColor, drawable, background);
    }

    public final void applyUnSelectedState() {
        applyState(unSelectedText, unSelectedTextColor, unSelectedDrawable, unSelectedBackground);
    }

    /**
     * Hides content with INVISIBLE so the button keeps its size while the spinner shows, and sets
     * the flag that blocks clicks.
     */
    public void showLoading() {
        textView.setVisibility(INVISIBLE);
        imageView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        loading = true;
    }

    /**
     * Records the drawable in the background field, which setNightElement reapplies in the
     * non-plain branch when backgroundRes is -1.
     */
    @Override
    public void setBackground(Drawable background) {
        this.background = background;
        super.setBackground(background);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * The field is assigned before refreshState because the refresh reads it to choose the state's
     * values.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        refreshState();
        super.setSelected(selected);
    }

    /**
     * Stores the drawable for later refreshes and shows it at once only when the button is
     * currently selected.
     */
    public void setSelectedBackground(Drawable selectedBackground) {
        this.selectedBackground = selectedBackground;
        if (isSelected()) {
            setBackground(this.selectedBackground);
        }
    }

    /**
     * Takes effect immediately only in the selected state; in the unselected state it shows after
     * the next refresh.
     */
    public void setSelectedText(String text) {
        this.selectedText = text;
        if (isSelected()) {
            textView.setText(this.selectedText);
        }
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        if (isSelected()) {
            textView.setTextColor(this.selectedTextColor);
        }
    }

    /**
     * Updates both the field used by text-mode refreshes and the visible text at once, regardless
     * of selection.
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    /**
     * Changes only the text view; the stored textSize field keeps its attribute value.
     */
    public void setTextSize(int unit, float textSize) {
        textView.setTextSize(unit, textSize);
    }

    /**
     * Keeps the new theme so that later refreshes also resolve attribute ids against it, then
     * restyles the button at once.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        this.theme = theme;
        setNightElement(theme);
    }

    /**
     * Applied immediately only while unselected, the counterpart of setSelectedBackground.
     */
    public void setUnSelectedBackground(Drawable unSelectedBackground) {
        this.unSelectedBackground = unSelectedBackground;
        if (!isSelected()) {
            setBackground(this.unSelectedBackground);
        }
    }

    public void setUnSelectedText(String unSelectedText) {
        this.unSelectedText = unSelectedText;
        if (!isSelected()) {
            textView.setText(this.unSelectedText);
        }
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
        if (!isSelected()) {
            textView.setTextColor(this.unSelectedTextColor);
        }
    }

    /**
     * Ends any loading display along with the toggle, since the spinner is hidden and the loading
     * flag cleared.
     */
    public void toggleSelected() {
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        selected = !selected;
        refreshState();
        // Calls the superclass directly because the override would run refreshState a second time.
        super.setSelected(selected);
        loading = false;
    }

    /**
     * Exactly one of these is called per accepted click, chosen by the selected flag; the view
     * passed is this button.
     */
    public interface OnButtonClickListener {
        void onClickInSelectedState(View view);

        void onClickInUnSelectedState(View view);
    }

}
