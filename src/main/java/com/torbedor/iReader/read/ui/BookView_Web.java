/*
 * A WebView for online book pages that chooses a handling path for each URL. Empty URLs, or the
 * base URL itself, show a centered placeholder page with the URL text. URLs containing the base
 * URL, other than those containing b10/app, are rewritten and loaded here with a chosen initial
 * scale. Any other URL goes to the system through an ACTION_VIEW intent. The view also converts
 * scroll offsets to and from fractions of the scroll range.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torbedor.iReader.tools.Util;

import unnamed.UrlConfig;
import unnamed.UrlRewriter;

public class BookView_Web extends WebView {

    /**
     * The initial scale in percent for the next in-app load; -1 means none. It starts at 0, which
     * passes the >= 0 test, so the first such load applies it.
     */
    public int pendingScale;

    public BookView_Web(Context context) {
        super(context);
        Util.disableAccessibility(context);
    }

    public BookView_Web(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Util.disableAccessibility(context);
    }

    public BookView_Web(Context context, AttributeSet attrs) {
        super(context, attrs);
        Util.disableAccessibility(context);
    }

    @Override
    public void loadUrl(String url) {
        UrlConfig config = UrlConfig.getInstance();
        // The base URL is compared ignoring case; a null URL shows the text null.
        if (url == null || url.length() < 1
                || config.getBaseUrl().equalsIgnoreCase(url)) {

            loadDataWithBaseURL(null,
                    "<html><body><table width='100%25' height='100%25' border=0><tr><td align=center valign=middle><b><br><br>"
                            + String.format("%s", url)
                            + "</b></td></tr></table></body></html>",
                    "text/html", "UTF-8", null);
            return;
        }

        if (!url.toLowerCase().contains("b10/app")
                && url.toLowerCase().contains(config.getBaseUrl())) {
            // A pending scale is used once; after that the current zoom is kept, for example
            // getScale 1.5 gives 150.
            if (pendingScale >= 0) {
                setInitialScale(pendingScale);
                pendingScale = -1;
            } else {
                setInitialScale((int)(getScale() * 100));
            }
            super.loadUrl(UrlRewriter.getInstance().rewrite(url));
        } else {
            // 其他链接交给系统打开
            try {
                // Failures here, such as no app handling the URI, are printed rather than thrown.
                Uri laxUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, laxUri);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public float getHorizontalScrollProgress() {
        int offset = computeHorizontalScrollRange();
        int progress = getScrollX();
        // Gives the fraction of the range already scrolled, for example scrollX 300 of range 1200
        // gives 0.25. The result is 0 when either value is not positive.
        if (offset > 0 && progress > 0) {
            return (float) progress / offset;
        }
        return 0;
    }

    public float getVerticalScrollProgress() {
        int progress = getScrollY();
        int offset = computeVerticalScrollRange();
        if (progress > 0 && offset > 0) {
            return (float) progress / offset;
        }
        return 0;
    }

    /**
     * @param x 水平方向百分比
     * @param y 垂直方向百分比
     */
    public void scrollToProgress(float x, float y) {
        // The inverse of the progress getters: 0.25 of range 1200 scrolls to 300, truncated to an
        // int.
        scrollTo((int) (computeHorizontalScrollRange() * x),
                (int) (computeVerticalScrollRange() * y));
        invalidate();
    }

    public void setPendingScale(int scale) {
        pendingScale = scale;
    }

	public void release() {
	}
}
