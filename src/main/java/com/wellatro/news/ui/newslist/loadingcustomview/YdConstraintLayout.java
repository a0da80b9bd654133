/*
 * A ConstraintLayout that takes part in theme switching. It reads a theme attribute reference from
 * its XML attributes once, at construction, and reapplies it through ThemeAttrHelper whenever
 * setTheme is called.
 */
package com.wellatro.news.ui.newslist.loadingcustomview;

import android.content.Context;
import android.content.res.Resources;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ThemeAttrHelper;
import unnamed.ThemeableView;

public class YdConstraintLayout extends ConstraintLayout implements ThemeableView {

    /**
     * The value -1 means no theme attribute was found, and setTheme then does nothing.
     */
    private int themeAttrRes = -1;

    private static final long ATTR_THEME = 0x01;

    /*
	 * 使用了该位置的属性，置为true，不会随着主题模式变化而变化
     */
    private long stableAttrs = 0;

    public YdConstraintLayout(Context context) {
        // The shorter constructors delegate down to the three-argument one, so readThemeAttr runs
        // once per instance.
        this(context, null);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readThemeAttr(attrs);
    }

    private void readThemeAttr(AttributeSet attrs) {
        themeAttrRes = ThemeAttrHelper.getThemeAttr(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (themeAttrRes != -1 && !isAttrStable(ATTR_THEME)) {
            ThemeAttrHelper.applyTheme(YdConstraintLayout.this, theme, themeAttrRes);
        }
    }

    @Override
    public boolean isAttrStable(long attr) {
        // Bitmask test: with stableAttrs at 0x01 and attr equal to ATTR_THEME (0x01), the AND
        // gives 1, so the attribute counts as stable and setTheme skips it.
        return (stableAttrs & attr) != 0;
    }
}
