package com.torbedor.iReader.ui.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import com.torbedor.iReader.online.ui.OnWebViewEventListener;

/** The half-screen page's web view: a page without a title of its own from the caller shows the loaded page's title. */
public class JNIWebCallbackForAfter implements OnWebViewEventListener {
    private final ActivityNotFullScreen activity;

    public JNIWebCallbackForAfter(ActivityNotFullScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title, String url) {
        if (TextUtils.isEmpty(activity.title) && activity.titleName != null) {
            activity.titleName.setText(title);
        }
    }
}
