/*
 * Text view for a channel tab that takes the current skin theme color as its text color whenever a
 * theme is applied while it is marked checked.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.SkinManager2;

/**
 * 频道Tab:支持皮肤刷新的TextView
 */
public class MiguCategoryTextView extends YdTextView {
    private boolean checked;

    public MiguCategoryTextView(Context context) {
        super(context);
    }

    public MiguCategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguCategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only records the flag; no color is set here, so a change shows on the next setTheme call.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // The base theme is applied first, so the checked color is laid over it.
        if (checked) {
            setTextColor(SkinManager2.getInstance().getThemeColor());
        }
    }
}
