package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * Night-mode text view whose attributes can be marked stable: a stable attribute set in code is
 * kept when the theme switches (bit 2: the text colour).
 */
public class YdBaseTextView extends YdTextView {
    public static final long STABLE_TEXT_COLOR = 2L;
    private long stableAttrs;

    public YdBaseTextView(Context context) {
        super(context);
    }

    public YdBaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdBaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addStableAttrs(long attrs) {
        stableAttrs |= attrs;
        setTextColorStable((stableAttrs & STABLE_TEXT_COLOR) != 0);
    }
}
