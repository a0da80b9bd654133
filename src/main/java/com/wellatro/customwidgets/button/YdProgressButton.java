/*
 * A frame-layout button that shows a text label, optionally with a compound drawable on one side,
 * and swaps the label for a progress spinner while loading. The attribute constructors inflate the
 * layout and copy XML attributes into fields; onFinishInflate then runs initWidget, which sizes
 * the spinner, applies the selection and installs a click handler that reports each click
 * according to the selection. The handler skips clicks while loading or when
 * ClickUtil.isFastClick(500L) reports true. Every change of selection passes through setSelected,
 * refreshState and applyContent to setNightElement, which takes the drawable, background and text
 * color either from theme attributes or from stored values. In simple mode, chosen when no text or
 * drawable is configured, the selected and unselected variants are used; otherwise the plain ones
 * are. The many public loading methods come down to showLoading, showContent, which keeps the
 * selection, and toggleSelected, which flips it.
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

public class YdProgressButton extends YdFrameLayout {

    /**
     * These three texts and selected are the only fields saved in onSaveInstanceState and restored
     * afterwards.
     */
    public String selectedText, unSelectedText, text;
    public boolean selected, drawableLeft, drawableRight, drawableTop, drawableBottom;
    /**
     * A value of -1 in any ...Res field means there is no theme attribute to resolve, so
     * setNightElement falls back to the matching drawable or color field.
     */
    public int textColor, selectedTextColor, unSelectedTextColor, textSize,
            progressSize, drawablePadding, selectedDrawableRes = -1, unSelectedDrawableRes = -1, drawableRes = -1,
            selectedBackgroundRes = -1, unSelectedBackgroundRes = -1, backgroundRes = -1, textColorRes = -1,
            selectedTextColorRes = -1, unSelectedTextColorRes = -1;
    public Drawable selectedDrawable, unSelectedDrawable, drawable, selectedBackground, unSelectedBackground, background;

    public TextView textView;
    public ProgressBar progressBar;

    /**
     * While null, clicks are ignored entirely.
     */
    public OnButtonClickListener onButtonClickListener;

    /**
     * isSimpleMode is fixed in initAttributes; loading is true from showLoading until the next
     * showContent or toggleSelected, and it blocks clicks.
     */
    public boolean isSimpleMode, loading;

    /**
     * Used by setNightElement to resolve the ...Res attributes and replaced by setTheme; it stays
     * null when initAttributes never ran, and the theme lookups then return early.
     */
    public Resources.Theme theme;

    public YdProgressButton(@NonNull Context context) {
        super(context);
        // No attributes are read on this path, so progressSize is 0 and the spinner keeps its
        // layout size; initWidget runs here because Android does not call onFinishInflate for
        // views built in code.
        LayoutInflater.from(context).inflate(R.layout.widget_progress_button, this);
        initWidget();
    }

    public YdProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_progress_button, this);
        // No default style resource is used; on this path initWidget runs from onFinishInflate
        // rather than here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton, 0, 0);
        initAttributes(typedArray, attrs);
        typedArray.recycle();
    }

    public YdProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_progress_button, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton, defStyleAttr, 0);
        initAttributes(typedArray, attrs);
        typedArray.recycle();
    }

    public final void initAttributes(TypedArray typedArray, @Nullable AttributeSet attrs) {
        selectedDrawable = typedArray.getDrawable(R.styleable.YdProgressButton_selectedDrawable);
        unSelectedDrawable = typedArray.getDrawable(R.styleable.YdProgressButton_unSelectedDrawable);
        drawable = typedArray.getDrawable(R.styleable.YdProgressButton_drawable);

        selectedText = typedArray.getString(R.styleable.YdProgressButton_selectedText);
        unSelectedText = typedArray.getString(R.styleable.YdProgressButton_unSelectedText);
        text = typedArray.getString(R.styleable.YdProgressButton_texts);

        selectedBackground = typedArray.getDrawable(R.styleable.YdProgressButton_selectedBackground);
        unSelectedBackground = typedArray.getDrawable(R.styleable.YdProgressButton_unSelectedBackground);
        background = typedArray.getDrawable(R.styleable.YdProgressButton_background);

        // Selection defaults to false; setTextViewDrawable checks the four side flags in the order
        // left, right, top, bottom, so only the first true one takes effect.
        selected = typedArray.getBoolean(R.styleable.YdProgressButton_isSelected, false);
        drawableLeft = typedArray.getBoolean(R.styleable.YdProgressButton_drawableLeft, false);
        drawableRight = typedArray.getBoolean(R.styleable.YdProgressButton_drawableRight, false);
        drawableTop = typedArray.getBoolean(R.styleable.YdProgressButton_drawableTop, false);
        drawableBottom = typedArray.getBoolean(R.styleable.YdProgressButton_drawableBottom, false);

        textColor = typedArray.getColor(R.styleable.YdProgressButton_textColor, Color.BLACK);
        selectedTextColor = typedArray.getColor(R.styleable.YdProgressButton_selectedTextColor, Color.BLACK);
        unSelectedTextColor = typedArray.getColor(R.styleable.YdProgressButton_unSelectedTextColor, Color.BLACK);

        // The defaults are raw pixels, not dp: 16 px text and 3 px drawable padding. initWidget
        // applies textSize with COMPLEX_UNIT_PX.
        textSize = typedArray.getDimensionPixelSize(R.styleable.YdProgressButton_textSize, 16);
        // initWidget uses this pixel value for both width and height. When it is 0, the layout size
        // from XML is kept.
        progressSize = typedArray.getDimensionPixelOffset(R.styleable.YdProgressButton_progressSize, DensityUtils.dp2px(20));
        drawablePadding = typedArray.getDimensionPixelOffset(R.styleable.YdProgressButton_drawablePadding, 3);

        // Each ...Res field holds what AttributeColorResolver.getThemeAttrId returns for the same
        // attribute; setNightElement resolves any value other than -1 as a theme attribute through
        // obtainStyledAttributes.
        selectedBackgroundRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedBackground]);
        unSelectedBackgroundRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedBackground]);
        backgroundRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_background]);

        selectedDrawableRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedDrawable]);
        unSelectedDrawableRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedDrawable]);
        drawableRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_drawable]);

        textColorRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_textColor]);
        selectedTextColorRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedTextColor]);
        unSelectedTextColorRes = AttributeColorResolver.getThemeAttrId(getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedTextColor]);

        // Simple mode applies when no text or drawable is given, directly or through a theme
        // attribute. For example, a button with only selectedText and unSelectedText is simple and
        // switches between them, while one with texts set always shows that text.
        isSimpleMode = text == null && drawable == null && drawableRes == -1;
        loading = false;

        // Captured once here; setTheme replaces it later.
        theme = getContext().getTheme();
    }

    public final void initWidget() {
        textView = (TextView) findViewById(R.id.textView);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // A size of 0 keeps the spinner's layout dimensions; otherwise the spinner becomes a
        // square of progressSize pixels, 20 dp when the attribute is unset.
        if (progressSize != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.width = progressSize;
            layoutParams.height = progressSize;
            progressBar.setLayoutParams(layoutParams);
        }

        // INVISIBLE rather than GONE keeps the spinner's space in the layout while the text shows.
        progressBar.setVisibility(INVISIBLE);

        // setSelected below may replace this color, because setNightElement sets the text color
        // for the current mode.
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Runs the full refresh path so the text, drawable, background and color match the
        // selection read from XML.
        setSelected(selected);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: no listener, then loading, then the fast-click
                // test, so a click during loading never reaches ClickUtil.
                if (onButtonClickListener == null) {
                    return;
                }
                if (loading) {
                    return;
                }
                if (ClickUtil.isFastClick(500L)) {
                    return;
                }
                // Routes by the field rather than View.isSelected(); setSelected updates both.
                if (YdProgressButton.this.selected) {
                    onButtonClickListener.onClickInSelectedState(YdProgressButton.this);
                } else {
                    onButtonClickListener.onClickInUnSelectedState(YdProgressButton.this);
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The attribute constructors leave initWidget to this callback, which Android calls after
        // inflating this view from XML.
        initWidget();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // begin boilerplate code so parent classes can restore state
        Parcelable superState = super.onSaveInstanceState();

        // The parent state goes into the Bundle under superState so that onRestoreInstanceState
        // can unwrap it; the keys here must match the ones read there.
        Bundle state = new Bundle();
        state.putParcelable("superState", superState);

        // end

        state.putString("selectedText", selectedText);
        state.putString("unSelectedText", unSelectedText);
        state.putBoolean("mIsSelected", selected);
        state.putString("text", text);

        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type did not come from this onSaveInstanceState and goes straight to the
        // parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            selectedText = bundle.getString("selectedText");
            unSelectedText = bundle.getString("unSelectedText");
            selected = bundle.getBoolean("mIsSelected");
            text = bundle.getString("text");
            // Reapplies the restored selection, then swaps in the unwrapped parent state, because
            // the parent must receive its own state and not this Bundle.
            setSelected(selected);
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    public boolean getSelectedState() {
        return selected;
    }

    /**
     * Used on success: it restores the text, hides the spinner and flips the selection, so an
     * unselected button that gets showLoading and then success ends up selected.
     */
    public void toggleSelected() {
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        setSelected(!selected);
        loading = false;
    }

    /**
     * Hides the text without changing the selection; clicks are ignored until showContent or
     * toggleSelected clears loading.
     */
    public void showLoading() {
        textView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        loading = true;
    }

    /**
     * Used on failure, so the selection stays as it was.
     */
    public void showContent() {
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        loading = false;
    }

    /**
     * Like start, startProgress and showProgress, this is an alias for showLoading.
     */
    public void startLoading() {
        showLoading();
    }

    public void start() {
        showLoading();
    }

    public void startProgress() {
        showLoading();
    }

    /**
     * loadSuccess and every other success name call toggleSelected, so each call flips the
     * selection again; calling two of them in a row returns the button to its earlier selection.
     */
    public void loadSuccess() {
        toggleSelected();
    }

    public void finishSuccess() {
        toggleSelected();
    }

    public void showSuccess() {
        toggleSelected();
    }

    public void onLoadSuccess() {
        toggleSelected();
    }

    public void success() {
        toggleSelected();
    }

    public void finishProgress() {
        toggleSelected();
    }

    /**
     * onLoadFailed and the other failure names, along with hideLoading and hideProgress, call
     * showContent and keep the selection.
     */
    public void onLoadFailed() {
        showContent();
    }

    public void fail() {
        showContent();
    }

    public void loadFailed() {
        showContent();
    }

    public void finishFail() {
        showContent();
    }

    public void showFailure() {
        showContent();
    }

    public void failProgress() {
        showContent();
    }

    public void hideLoading() {
        showContent();
    }

    public boolean isLoading() {
        return loading;
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        showContent();
    }

    public void showSucceeded() {
        toggleSelected();
    }

    public void showSuccessState() {
        toggleSelected();
    }

    public void finishLoadingSuccess() {
        toggleSelected();
    }

    public void stopLoadingOnSuccess() {
        toggleSelected();
    }

    public void showFailed() {
        showContent();
    }

    public void showFailedState() {
        showContent();
    }

    public void finishLoadingFail() {
        showContent();
    }

    public void stopLoadingOnFail() {
        showContent();
    }

    /** Back to the unselected look, not loading. */
    public void resetState() {
        showContent();
        // Unlike toggleSelected, this sets an absolute value, so repeated calls give the same
        // result.
        setSelected(false);
    }

    /**
     * showDefault, showNormal and showUnbookedState are aliases for resetState.
     */
    public void showDefault() {
        resetState();
    }

    public void showNormal() {
        resetState();
    }

    public void showBookedState() {
        // Absolute counterpart of resetState: the button always ends selected and not loading.
        showContent();
        setSelected(true);
    }

    public void showUnbookedState() {
        resetState();
    }

    /**
     * In simple mode the selection picks the selected or unselected values; otherwise the plain
     * values are used whatever the selection.
     */
    public final void refreshState() {
        if (isSimpleMode) {
            if (selected) {
                applySelectedState();
            } else {
                applyUnSelectedState();
            }
        } else {
            applyDefaultState();
        }
    }

    public final void applyDefaultState() {
        applyContent(text, textColor, drawable, background);
    }

    public final void applyUnSelectedState() {
        applyContent(unSelectedText, unSelectedTextColor, unSelectedDrawable, unSelectedBackground);
    }

    public final void applySelectedState() {
        applyContent(selectedText, selectedTextColor, selectedDrawable, selectedBackground);
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        // Shown immediately only while View.isSelected() is true; otherwise the text is only
        // stored.
        if (isSelected()) textView.setText(this.selectedText);
    }

    public void setUnSelectedText(String unSelectedText) {
        this.unSelectedText = unSelectedText;
        if (!isSelected()) textView.setText(this.unSelectedText);
    }

    public void setText(String text) {
        this.text = text;
        // Replaces the label immediately, whatever the mode or selection.
        textView.setText(this.text);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        if (isSelected()) textView.setTextColor(this.selectedTextColor);
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
        if (!isSelected()) textView.setTextColor(this.unSelectedTextColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(this.textColor);
    }

    public void setTextSize(int unit, float size) {
        // Passed straight to the text view, so the textSize field is not updated; unit is a
        // TypedValue unit such as COMPLEX_UNIT_SP.
        textView.setTextSize(unit, size);
    }

    public void setSelectedBackground(Drawable selectedBackground) {
        this.selectedBackground = selectedBackground;
        // Goes through the overridden setBackground, which also stores the drawable in background.
        if (isSelected()) setBackground(this.selectedBackground);
    }

    public void setUnSelectedBackground(Drawable unSelectedBackground) {
        this.unSelectedBackground = unSelectedBackground;
        if (!isSelected()) setBackground(this.unSelectedBackground);
    }

    @Override
    public void setBackground(Drawable background) {
        // Keeping the field in step means a non-simple refresh without a background theme
        // attribute reapplies this drawable.
        this.background = background;
        super.setBackground(background);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The theme is stored before setNightElement runs, so later refreshes resolve against the
        // same theme.
        super.setTheme(theme);
        this.theme = theme;
        setNightElement(theme);
    }

    /**
     * 根据theme设置夜间资源
     *
     * @param theme theme
     */
    private void setNightElement(Resources.Theme theme) {
        // For each of the drawable, background and text color, a ...Res value other than -1 is
        // resolved from the theme; otherwise the stored value is used. For example, in simple mode
        // while selected with selectedBackgroundRes set, the background comes from the theme.
        if (isSimpleMode) {
            if (selected) {
                if (selectedDrawableRes != -1) {
                    setTextDrawableFromTheme(theme, selectedDrawableRes);
                } else {
                    setTextViewDrawable(selectedDrawable);
                }
                if (selectedBackgroundRes != -1) {
                    setBackgroundFromTheme(theme, selectedBackgroundRes);
                } else {
                    // setBackgroundDrawable is used rather than the overridden setBackground, so
                    // the background field keeps its value.
                    setBackgroundDrawable(selectedBackground);
                }
                if (selectedTextColorRes != -1) {
                    setTextColorFromTheme(theme, selectedTextColorRes);
                } else {
                    setTextViewColor(selectedTextColor);
                }
            } else {
                if (unSelectedDrawableRes != -1) {
                    setTextDrawableFromTheme(theme, unSelectedDrawableRes);
                } else {
                    setTextViewDrawable(unSelectedDrawable);
                }
                if (unSelectedBackgroundRes != -1) {
                    setBackgroundFromTheme(theme, unSelectedBackgroundRes);
                } else {
                    setBackgroundDrawable(unSelectedBackground);
                }
                if (unSelectedTextColorRes != -1) {
                    setTextColorFromTheme(theme, unSelectedTextColorRes);
                } else {
                    setTextViewColor(unSelectedTextColor);
                }
            }
        } else {
            if (drawableRes != -1) {
                setTextDrawableFromTheme(theme, drawableRes);
            } else {
                setTextViewDrawable(drawable);
            }
            if (backgroundRes != -1) {
                setBackgroundFromTheme(theme, backgroundRes);
            } else {
                setBackgroundDrawable(background);
            }
            if (textColorRes != -1) {
                setTextColorFromTheme(theme, textColorRes);
            } else {
                setTextViewColor(textColor);
            }
        }
    }

    private void setTextViewColor(int color) {
        textView.setTextColor(color);
    }

    private void setTextViewDrawable(Drawable drawable) {
        // Only the first true flag applies, in the order left, right, top, bottom; with none set,
        // the text view's drawables are left as they were. Drawables are placed at their intrinsic
        // size.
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

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        // Read at click time, so this may be called before or after initWidget.
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The field is updated before refreshState and super.setSelected runs after it, so
        // View.isSelected() still reports the old value during the refresh, which reads the field
        // instead.
        this.selected = selected;
        refreshState();
        super.setSelected(selected);
    }

    public final void applyContent(String text, int textColor, Drawable drawable, Drawable background) {
        // A null text keeps the current label; setNightElement then sets the drawable, background
        // and text color from the stored fields for the current selection and mode.
        if (text != null) {
            textView.setText(text);
        }
        textView.setCompoundDrawablePadding(drawablePadding);
        setNightElement(theme);
    }

    /**
     * 从theme中读取背景并设置
     */
    public final void setBackgroundFromTheme(Resources.Theme theme, int resid) {
        // Does nothing without a theme. The one-entry array makes index 0 of the result refer to
        // resid, and recycle comes only after the drawable has been read.
        if (theme == null) return;
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{resid});
        Drawable drawable = typedArray.getDrawable(0);
        setBackgroundDrawable(drawable);
        typedArray.recycle();
    }

    /**
     * 从theme中读取文字颜色并设置
     */
    public final void setTextColorFromTheme(Resources.Theme theme, int resid) {
        if (theme == null) return;
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{resid});
        // Falls back to Color.BLACK when the theme does not define the attribute.
        int color = typedArray.getColor(0, Color.BLACK);
        textView.setTextColor(color);
        typedArray.recycle();
    }

    /**
     * 从theme中读取文字图标并设置
     */
    public final void setTextDrawableFromTheme(Resources.Theme theme, int resid) {
        if (theme == null) return;
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{resid});
        Drawable drawable = typedArray.getDrawable(0);
        // Applied through setTextViewDrawable, so the side flags decide where the drawable goes.
        setTextViewDrawable(drawable);
        typedArray.recycle();
    }

    /**
     * Receives this button as the View; which method is called depends on the selection at click
     * time.
     */
    public interface OnButtonClickListener {
        void onClickInSelectedState(View button);

        void onClickInUnSelectedState(View button);
    }
}
