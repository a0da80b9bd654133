/*
 * Image view for a channel tab that tints itself with the current skin theme color whenever a
 * theme is applied while it is marked checked.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdImageView;

import unnamed.SkinManager2;

/**
 * 频道Tab:支持皮肤刷新的自定义ImageView
 */
public class MiguCategoryImageView extends YdImageView {
    private boolean checked;

    public MiguCategoryImageView(Context context) {
        super(context);
    }

    public MiguCategoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguCategoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only records the flag; no tint is set here, so a change shows on the next setTheme call.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // The base theme is applied first, so the checked tint is laid over it.
        if (checked) {
            setColorFilter(SkinManager2.getInstance().getThemeColor());
        }
    }
}
