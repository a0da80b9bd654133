/*
 * Progress button set up for favoriting. After XML inflation it sets the selected and unselected
 * texts, text colors and backgrounds from resources. The unselected background uses whatever
 * button background resource id SkinManager2 currently gives, so it follows the active skin.
 * setTheme applies colors and backgrounds again but not the texts, which are set only once in
 * init.
 */
package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressButton;

import unnamed.SkinManager2;

/**
 * A YdProgressButton with Favorite text and solid color background.
 */
public class YdFavoriteButtonWithSolidBackground extends YdProgressButton {

    public YdFavoriteButtonWithSolidBackground(@NonNull Context context) {
        super(context);
    }

    public YdFavoriteButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdFavoriteButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * The unselected background id is read from SkinManager2 at each call, so calling this again
     * picks up a changed skin.
     */
    public final void updateBackgrounds() {
        setSelectedBackground(getDrawableById(2131233448));
        setUnSelectedBackground(getDrawableById(SkinManager2.getInstance().getButtonBackgroundResId()));
    }

    public final void updateTexts() {
        setSelectedText(getStringById(2131822402));
        setUnSelectedText(getStringById(2131822407));
    }

    public final void updateTextColors() {
        setSelectedTextColor(getColorById(2131100663));
        setUnSelectedTextColor(getColorById(2131100749));
    }

    /**
     * Colors, backgrounds and texts are set from fixed resource ids through the parent's setters.
     */
    public final void init() {
        updateTextColors();
        updateBackgrounds();
        updateTexts();
    }

    /**
     * Runs only when the button is inflated from XML; a button built in code through a constructor
     * gets none of these settings.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Texts are not refreshed here; only colors and backgrounds are applied again for the new
     * theme.
     */
    @Override
    public void setTheme(Resources.Theme newTheme) {
        super.setTheme(newTheme);
        updateTextColors();
        updateBackgrounds();
    }

}
