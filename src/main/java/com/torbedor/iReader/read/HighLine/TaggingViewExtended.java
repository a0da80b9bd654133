/*
 * Shows an HTML fragment inside a template loaded from a raw resource, using a WebView with
 * JavaScript enabled. The constructor removes anchor elements whose href starts with '#' (after
 * optional spaces), puts the rest into the template at ${BODYHTML} and applies the settings.
 * loadHtml must then be called to display it. The page's script reports its content size through
 * the HTMLOUT bridge, which is scaled by density and posted to the SizeListener on the UI thread.
 * Link clicks go to the LinkListener when one is set, and loadUrl sends every URL through
 * UrlRewriter first.
 */
package com.torbedor.iReader.read.HighLine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.UrlRewriter;

@SuppressLint("ViewConstructor")
public class TaggingViewExtended extends WebView {

    public String html = null;
    public int pageWidth;
    public Activity activity = null;
    public SizeListener sizeListener = null;
    public LinkListener linkListener = null;
    public int contentWidth;
    public int contentHeight;

    public interface SizeListener {
        public void onSizeChanged(int w, int h);
    }

    public interface LinkListener {
        void onLink(String url);
    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void adjustContentRealWidth(double realWidth, double realHeight) {
            float density = getResources().getDisplayMetrics().density;
            contentWidth = (int) (density * realWidth);
            contentHeight = (int) (density * realHeight);

            if (sizeListener != null) {
                class ContentWidthUpdater implements Runnable {

                    @Override
                    public void run() {
                        // The fields are read when the runnable runs, so a later report that
                        // arrives first is the one delivered.
                        int w = contentWidth;
                        int h = contentHeight;
                        sizeListener.onSizeChanged(w, h);
                    }
                }
                activity.runOnUiThread(new ContentWidthUpdater());
            }
        }

        @Override
        @JavascriptInterface
        public String toString() {
            // Annotated so that toString is also callable from the page's script.
            return "HTMLOUT";
        }
    }

    public TaggingViewExtended(Context context, String content, int pageWidth, int width, int height) {
        super(context);

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;


        //去除指向页内锚点的a标签
        ArrayList<String> atags = new ArrayList<String>();
        // Each non-greedy match is tested against the second pattern. For example, <a href="
        // #n1">1</a> is removed together with its text, while a link to an http address is kept.
        // Without DOTALL, tags that span a line break are not matched.
        Pattern p = Pattern.compile("<a.*?href=\"(.*?)\".*?>.*?</a>");
        Matcher m = p.matcher(content);
        while (m.find()) {
            String ssString = m.group();
            Pattern p2 = Pattern.compile("<a.*?href=\" *?#(.*?)\".*?>.*?</a>");
            Matcher m2 = p2.matcher(ssString);
            if(m2.find()){
                atags.add(m2.group());
            }
        }
        for(int i = 0; i < atags.size(); i++){
            // replace removes every copy of that exact tag text, so repeated entries in atags are
            // harmless.
            content = content.replace(atags.get(i), "");
        }

        this.pageWidth = pageWidth;
        html = loadTemplate();
        // If the template failed to load, html is null and this call throws NullPointerException.
        html = html.replace("${BODYHTML}", content);

        initSettings(context);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(UrlRewriter.getInstance().rewrite(url));
    }

    @SuppressWarnings("deprecation")
    public void initSettings(Context context) {
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setJavaScriptEnabled(true);

        // fix webview
        setSaveEnabled(true);

        Util.fixWebView(this);

        // add js interface
        addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");

        // A fully transparent background lets the bubble behind the view show through.
        setBackgroundColor(0x00000000);

        // remove dangerous interface
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        getSettings().setSavePassword(false);

        // client
        class LinkWebViewClient extends WebViewClient {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a listener set, the click is handed over and the WebView does not navigate.
                // Without one, returning false lets the WebView load the URL itself.
                if (linkListener != null) {
                    linkListener.onLink(url);
                    return true;
                }

                return false;
            }
        }
        setWebViewClient(new LinkWebViewClient());

        // chrome
        class ChromeClient extends WebChromeClient {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console output goes to the log, and returning true marks the message as handled.
                LOG.d("TaggingView", consoleMessage.message());
                return true;
            }
        }
        setWebChromeClient(new ChromeClient());

        // disable long click
        class LongClickHandler implements OnLongClickListener {

            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press stops the WebView's default long-press handling.
                return true;
            }
        }

        setOnLongClickListener(new LongClickHandler());
    }

    public String loadTemplate() {
        String html = null;
        InputStream in = null;
        try {
            in = APP.getAppContext().getResources().openRawResource(R.raw.tagingview_ex);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            // The template is decoded as UTF-8. On any exception the method logs it and returns
            // null.
            html = new String(buffer, "utf-8");
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LOG.e(e);
                }
            }
        }

        return html;
    }

    public void loadHtml() {
        loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", "");
    }

    public void setSizeListener(SizeListener listener) {
        sizeListener = listener;
    }

    public void setLinkListener(LinkListener listener) {
        linkListener = listener;
    }
}
