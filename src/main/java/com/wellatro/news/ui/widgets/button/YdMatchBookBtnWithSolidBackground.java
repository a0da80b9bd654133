/*
 * Progress button with fixed "match book" texts, text colors and backgrounds, all taken from
 * hard-coded resource ids. init applies them once the button is inflated from XML, and setTheme
 * applies the colors and backgrounds again so they resolve against the new theme. Texts are set
 * only in init.
 */
package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressButton;

/**
 * A YdProgressButton with "match book" text and solid color background.
 */
public class YdMatchBookBtnWithSolidBackground extends YdProgressButton {

    public YdMatchBookBtnWithSolidBackground(@NonNull Context context) {
        super(context);
    }

    public YdMatchBookBtnWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdMatchBookBtnWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getColorById(int id) {
        return getResources().getColor(id);
    }

    public final Drawable getDrawableById(int id) {
        return getResources().getDrawable(id);
    }

    public final String getStringById(int id) {
        return getResources().getString(id);
    }

    /**
     * Both backgrounds come from fixed ids, so any difference between themes has to come from the
     * resources themselves.
     */
    public final void updateBackgrounds() {
        setSelectedBackground(getDrawableById(2131231291));
        setUnSelectedBackground(getDrawableById(2131231284));
    }

    public final void updateTexts() {
        setSelectedText(getStringById(2131821427));
        setUnSelectedText(getStringById(2131821428));
    }

    public final void updateTextColors() {
        setSelectedTextColor(getColorById(2131100202));
        setUnSelectedTextColor(getColorById(2131100540));
    }

    /**
     * Sets colors, then backgrounds, then texts through the parent's selected and unselected
     * setters.
     */
    public final void init() {
        updateTextColors();
        updateBackgrounds();
        updateTexts();
    }

    /**
     * Called only after XML inflation, so a button created in code keeps the parent's defaults.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Loads the colors and backgrounds again after the theme changes; the texts stay as they are.
     */
    @Override
    public void setTheme(Resources.Theme newTheme) {
        super.setTheme(newTheme);
        updateTextColors();
        updateBackgrounds();
    }

}
