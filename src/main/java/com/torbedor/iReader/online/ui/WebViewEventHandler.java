/*
 * Each time the fee page's web view reports a title, updates ActivityReFee's order title and
 * whether its back button shows.
 */
package com.torbedor.iReader.online.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/** Shows the fee page's title and its back button once the page has history. */
public class WebViewEventHandler implements OnWebViewEventListener {

    public final ActivityReFee activity;

    public WebViewEventHandler(ActivityReFee activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title, String url) {
        // An empty title or "about:blank" keeps the current text.
        if (ActivityReFee.getOrderTitle(activity) != null && !TextUtils.isEmpty(title)
                && !TextUtils.equals("about:blank", title)) {
            ActivityReFee.getOrderTitle(activity).setText(title);
        }
        if (ActivityReFee.getBackButton(activity) != null) {
            // Rechecked on every title, so the button follows the history; INVISIBLE keeps the
            // button's space in the layout.
            ActivityReFee.getBackButton(activity).setVisibility(webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
