package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.AppContext;

/**
 * The recommended-apps page of the settings: the page the online config names
 * ("app_recommend_url" in "app_config"); without one, the screen closes again.
 */
public class AppRecommendationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = AppContext.getContext().getSharedPreferences("app_config", MODE_PRIVATE)
                .getString("app_recommend_url", "");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
