/*
 * Shows web content in the popup window: every URL passed to loadUrl is normalised and then
 * rewritten before loading. The view can size itself to a fraction of the screen height. Both
 * constructors run initSettings, which turns on JavaScript, adds a JavascriptAction bridge and
 * removes three other named interfaces. It also turns off password saving and installs the
 * window's web and chrome clients, each given this view. listener is stored here and read back
 * through the static getListener.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;
import com.torbedor.net.UrlNormalizer;

import unnamed.UrlRewriter;

public class WindowWebView extends AbsDownloadWebView {
    public WebViewListener listener;

    public WindowWebView(Context context) {
        super(context);
        initSettings();
    }

    public WindowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @Override
    public void loadUrl(String url) {
        // Normalising comes first, so the rewriter always sees the normalised form. Only this
        // one-argument loadUrl is routed through both steps.
        url = UrlNormalizer.normalize(url);
        url = UrlRewriter.getInstance().rewrite(url);
        super.loadUrl(url);
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pages can call into JavascriptAction under the name "TorbeDorJS".
        addJavascriptInterface(new JavascriptAction(this), "TorbeDorJS");
        // Page script is meant to reach only the bridge added above, so these three names are
        // removed from the view.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        getSettings().setSavePassword(false);
        setWebViewClient(new WindowWebViewClient(this));
        setWebChromeClient(new WindowChromeClient(this));
    }

    public static WebViewListener getListener(WindowWebView view) {
        return view.listener;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * 设置webView 高度自适应级别<br>
     *
     * @param animType
     */
    public void setHeightLevel(int animType) {
        // Replaces any earlier layout params and pins the view to the parent's bottom. Multiplying
        // before dividing keeps the integer result close: on a 1920-pixel display, level 1 gives
        // 480, level 2 gives 5760/7 = 822, and level 3 or any other value gives 1200. In
        // multi-window mode that is cut to two thirds, for example 1200 becomes 800.
        RelativeLayout.LayoutParams WebViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        WebViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        switch (animType) {
            case 1:
                WebViewParams.height = DeviceInfor.DisplayHeight() * 1 / 4;
                break;
            case 2:
                WebViewParams.height = DeviceInfor.DisplayHeight() * 3 / 7;
                break;
            case 3:
                WebViewParams.height = DeviceInfor.DisplayHeight() * 5 / 8;
                break;
            default:
                WebViewParams.height = DeviceInfor.DisplayHeight() * 5 / 8;
                break;
        }
        if (APP.isInMultiWindowMode) {
            WebViewParams.height = WebViewParams.height * 2 / 3;
        }
        setLayoutParams(WebViewParams);
    }
}
