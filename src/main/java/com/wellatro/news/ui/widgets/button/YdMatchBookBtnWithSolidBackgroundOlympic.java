/*
 * Progress button with "match book" texts whose backgrounds and selected text color depend on
 * night mode. Each update asks ThemeManager for the current mode and picks the matching resource
 * ids. The unselected text color is the same id in both modes. init applies everything after XML
 * inflation; onNightModeChange and setTheme apply only the colors and backgrounds again, because
 * the texts do not depend on the mode.
 */
package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressButton;

import unnamed.NightModeListener;
import unnamed.ThemeManager;

/**
 * A YdProgressButton with "match book" text and solid color background.
 * Used in Olympic scene.
 */
public class YdMatchBookBtnWithSolidBackgroundOlympic extends YdProgressButton implements NightModeListener {

    public YdMatchBookBtnWithSolidBackgroundOlympic(@NonNull Context context) {
        super(context);
    }

    public YdMatchBookBtnWithSolidBackgroundOlympic(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdMatchBookBtnWithSolidBackgroundOlympic(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * The mode is read from ThemeManager at each call, not passed in, so the backgrounds match the
     * global mode at call time.
     */
    public final void updateBackgrounds() {
        if(ThemeManager.getInstance().isNightMode()){
            setSelectedBackground(getDrawableById(2131231288));
            setUnSelectedBackground(getDrawableById(2131231284));
        } else {
            setSelectedBackground(getDrawableById(2131231293));
            setUnSelectedBackground(getDrawableById(2131231285));
        }
    }

    /**
     * Texts are the same in both modes and are set only from init.
     */
    public final void updateTexts() {
        setSelectedText(getStringById(2131821427));
        setUnSelectedText(getStringById(2131821428));
    }

    /**
     * Only the selected color changes with the mode; the unselected color uses one id for both.
     */
    public final void updateTextColors() {
        if(ThemeManager.getInstance().isNightMode()){
            setSelectedTextColor(getColorById(2131100203));
            setUnSelectedTextColor(getColorById(2131100540));
        } else {
            setSelectedTextColor(getColorById(2131100202));
            setUnSelectedTextColor(getColorById(2131100540));
        }
    }

    /**
     * Sets colors, then backgrounds, then texts through the parent's setters.
     */
    public final void init() {
        updateTextColors();
        updateBackgrounds();
        updateTexts();
    }

    /**
     * Runs only after XML inflation; a button created in code gets none of these settings.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * The isNightMode argument is not used; the updates read ThemeManager's current mode.
     */
    @Override
    public void onNightModeChange(boolean isNightMode) {
        updateTextColors();
        updateBackgrounds();
    }

    /**
     * Applies the colors and backgrounds again for the new theme, using ThemeManager's current
     * mode.
     */
    @Override
    public void setTheme(Resources.Theme newTheme) {
        super.setTheme(newTheme);
        updateTextColors();
        updateBackgrounds();
    }

}
