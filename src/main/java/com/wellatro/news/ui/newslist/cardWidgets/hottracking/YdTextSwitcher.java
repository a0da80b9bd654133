/*
 * A TextSwitcher that takes part in theme switching as a ThemeableView. When setTheme is called,
 * it recolors its YdTextView children with one of two colors, chosen by whether ThemeManager
 * reports night mode. The stable-attribute methods keep no state.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ThemeManager;
import unnamed.ThemeableView;

public class YdTextSwitcher extends TextSwitcher implements ThemeableView {
    public YdTextSwitcher(Context context) {
        super(context);
    }

    public YdTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only YdTextView children are recolored; any other child keeps its current color. The
            // theme argument is not read, and only the night-mode flag picks the color.
            if (getChildAt(i) instanceof YdTextView) {
                ((TextView) getChildAt(i)).setTextColor(ThemeManager.getInstance().isNightMode() ?
                        ContextCompat.getColor(getContext(), 2131100213) :
                        ContextCompat.getColor(getContext(), 2131099801));
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long attrFlag) {
        // This reports false for every flag.
        return false;
    }

    /**
     * Both stable-attribute methods are no-ops, so isAttrStable is not affected by them.
     */
    public void addStableAttrs(long... vararg) {

    }

    public void clearStableAttrs(long... vararg) {

    }
}
