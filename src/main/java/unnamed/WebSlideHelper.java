package unnamed;

import android.webkit.WebView;

/** Moves an article page's slide show to a given slide through the page's script bridge. */
public final class WebSlideHelper {
    private WebSlideHelper() {
    }

    /** A negative index (no slide chosen) leaves the page as it is. */
    public static void scrollToSlide(WebView webView, int index, boolean animate) {
        if (webView == null || index < 0) {
            return;
        }
        webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_scrollToSlide && window.wellatro.HB_scrollToSlide("
                + index + "," + animate + ");void(0);");
    }
}
