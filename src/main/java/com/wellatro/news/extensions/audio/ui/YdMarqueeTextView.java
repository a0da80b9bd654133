/*
 * A YdTextView that always reports focus. TextView runs a marquee only while focused, so the text
 * keeps scrolling without real focus.
 */
package com.wellatro.news.extensions.audio.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

public class YdMarqueeTextView extends YdTextView {

    public YdMarqueeTextView(Context context) {
        super(context);
    }

    public YdMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
