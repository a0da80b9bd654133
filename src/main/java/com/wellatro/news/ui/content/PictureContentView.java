/*
 * A FrameLayout with no behavior of its own. The three standard constructors let it be built from
 * code or from XML, with an optional style.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PictureContentView extends FrameLayout {

    public PictureContentView(Context context) {
        super(context);
    }

    public PictureContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
