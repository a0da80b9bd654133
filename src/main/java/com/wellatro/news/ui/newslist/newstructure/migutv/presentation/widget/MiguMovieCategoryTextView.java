/*
 * A themed text view for a movie category that keeps its own selected flag. setSelected only
 * records the flag. The background changes at the next setTheme: the attribute background when
 * selected, transparent otherwise.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

public class MiguMovieCategoryTextView extends YdTextView {

    private boolean isSelected;

    public MiguMovieCategoryTextView(Context context) {
        super(context);
    }

    public MiguMovieCategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguMovieCategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        // No super call is made, so the view's built-in selected state stays unchanged. The flag
        // has no visible effect until setTheme runs again.
        isSelected = selected;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (isSelected) {
            setBackgroundAttr(2130969529);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
