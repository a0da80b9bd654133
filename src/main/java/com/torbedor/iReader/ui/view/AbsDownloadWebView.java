package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Base of the reader's web views: a WebView whose pages may be scrolled by the views around it.
 */
public class AbsDownloadWebView extends WebView {

    public AbsDownloadWebView(Context context) {
        super(context);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the page can still scroll up (is not at its top). */
    public boolean canScrollUp() {
        return getScrollY() > 0;
    }
}
