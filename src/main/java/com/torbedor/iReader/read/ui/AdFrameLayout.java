/*
 * A FrameLayout that keeps a reference to a BookBrowserFragment set by the caller. Layout is
 * passed unchanged to FrameLayout.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdFrameLayout extends FrameLayout {

    public BookBrowserFragment bookBrowser;

    public AdFrameLayout(Context context) {
        this(context, null);
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        // Both shorter constructors end here with defStyle -1, which is passed through to
        // FrameLayout.
        this(context, attrs, -1);
    }

    public AdFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setBookBrowser(BookBrowserFragment BookBrowser) {
        bookBrowser = BookBrowser;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed,left,top,right,bottom);
    }
}
