/*
 * Puts a full-size CustomWebView into a night-shadow frame and loads the "url" intent extra,
 * closing at once when the extra is missing or empty. The back key steps back through the page's
 * history before closing, and the web view is destroyed together with the activity.
 */
package com.torbedor.iReader.online.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.View.box.NightShadowFrameLayout;

/**
 * Shows the online page named by the "url" extra.
 */
public class ActivityOnline extends ActivityOnlineBase {

    public ViewGroup contentLayout;

    /** Builds the content view and sets contentLayout. */
    public void setupViews() {
        contentLayout = new NightShadowFrameLayout(this);
        setContentView(contentLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must run before the web view is added, because contentLayout stays null until
        // it does; an override must set contentLayout.
        setupViews();
        webView = new CustomWebView(this);
        // Every listener method has a default body, so this empty listener acts on no event.
        webView.init(new OnWebViewEventListener() {
        });
        contentLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        // A missing or empty url finishes without loading; the created web view is still destroyed
        // in onDestroy.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** Shows the night shadow over the page in night mode. */
    public void updateLayout(boolean night) {
        if (contentLayout instanceof NightShadowFrameLayout) {
            ((NightShadowFrameLayout) contentLayout).setShadowEnabled(night);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
