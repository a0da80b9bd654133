/*
 * Shows a URL in a full-window overlay added straight onto the activity's decor view, not in a
 * system dialog. The constructor inflates the layout and keeps the web view and close button
 * hidden. It installs a client that reveals both once a page finishes, removes the overlay on
 * load, HTTP or SSL errors, and answers favicon requests with a bundled empty asset. showUrl
 * attaches the overlay and loads; dismiss detaches it. Both return early based on isShown, so
 * repeated calls do nothing. A close click may report an analytics event first, then always
 * dismisses.
 */
package com.wellatro.news.ui.huodong.widget.webdialog;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.io.BufferedInputStream;

import unnamed.AppConfig2;
import unnamed.BaseWebViewClient;
import unnamed.FirecrackerManager;
import unnamed.Logger2;
import unnamed.ReportEvent;
import com.wellatro.news.util.PopupTipsManager;
import unnamed.JsBridgeHost;

public class WebDialog extends FrameLayout implements View.OnClickListener {

    public final DialogWebView webView;
    public final Activity activity;
    public final View closeView;
    public String dialogType;

    public WebDialog(Context context, String dialogType) {
        super(context);
        // The context must be an Activity, or this cast throws; its window is where showUrl
        // attaches the overlay.
        this.activity = (Activity) context;
        this.dialogType = dialogType;
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.view_card_webdialog, this, true);
        closeView = findViewById(R.id.btn_close);
        // The close button stays hidden until onPageFinished, so it never appears over a page that
        // has not loaded.
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(this);

        webView = (DialogWebView) findViewById(R.id.web_dialog);
        webView.setWebDialog(this);
        // INVISIBLE keeps the view in layout but undrawn until the page finishes loading.
        webView.setVisibility(INVISIBLE);
        // ARGB color with alpha 0x88, a partly transparent black behind the page.
        webView.setBackgroundColor(0x88000000);
        webView.setWebViewClient(new DialogWebViewClient());
        JsBridgeHost webViewHelper = new JsBridgeHost(webView, activity, "dialog");
        webViewHelper.setup();
    }

    /**
     * Adding to the decor view places the overlay above all of the activity's content.
     */
    private FrameLayout getRoot() {
        return (FrameLayout) activity.getWindow().getDecorView();
    }

    /**
     * Runs the page's window-level callback to tell it that phone binding succeeded.
     */
    public void notifyBindPhoneSuccess() {
        if (webView != null) {
            webView.loadJsUrl("javascript:window.wellatro.bindPhoneToAccountSuccessCompletion()");
        }
    }

    /**
     * A dismiss before showUrl or a second dismiss returns here. Otherwise it clears the
     * PopupTipsManager header flag and detaches the overlay.
     */
    public void dismiss() {
        if (!isShown()) {
            return;
        }
        PopupTipsManager.getInstance().setHeaderShown(false);
        getRoot().removeView(this);
    }

    /**
     * Attaches at full window size before loading, and ignores the call while already shown, so
     * the overlay is never added twice.
     */
    public void showUrl(String url) {
        if (isShown()) {
            return;
        }
        getRoot().addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only a NavibarHomeActivity host reports. Event 2502 uses page 6556 while the firecracker
        // activity is on. Its source is 35 for the "firecrackers_my_dialog" type, which also
        // records the close time, and 17 otherwise. When the activity is off, page 6586 is used if
        // the activity popup is enabled, else page 6536.
        if (activity instanceof NavibarHomeActivity) {
            if (FirecrackerManager.isFirecrackerActivityOn()) {
                if (TextUtils.equals(dialogType, "firecrackers_my_dialog")) {
                    FirecrackerManager.saveMyDialogCloseTime(System.currentTimeMillis());
                    FirecrackerManager.onMyDialogClosed();
                    new ReportEvent.Builder(2502).setPage(6556).setSource(35).addParam("button", "closewindows").submit();
                } else {
                    new ReportEvent.Builder(2502).setPage(6556).setSource(17).addParam("button", "closewindows").submit();
                }
            } else {
                if (AppConfig2.getInstance().isActivityPopupEnabled()) {
                    new ReportEvent.Builder(2502).setPage(6586).setSource(17).addParam("activity_code", "SXJ")
                            .addParam("from_id", "initiative").submitWithName("close");
                } else {
                    new ReportEvent.Builder(2502).setPage(6536).setSource(17).addParam("button", "closepopup").submit();
                }
            }
        }
        // Runs for every host and branch, after any reporting.
        dismiss();
    }

    public class DialogWebViewClient extends BaseWebViewClient {

        /**
         * Runs for each finished page and makes the overlay's content and close button visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebDialog.getWebView(WebDialog.this).setVisibility(VISIBLE);
            WebDialog.getCloseView(WebDialog.this).setVisibility(VISIBLE);
        }

        /**
         * Closes the overlay for every reported error, with no check on which request failed.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            dismiss();
            Logger2.logError("WebDialog", "onReceivedError");
        }

        /**
         * Main-frame failures always close the overlay. A sub-resource failure closes it unless
         * its path ends in "/favicon.ico". For example, a 404 on "/favicon.ico" keeps it open, but
         * a 404 on "/img/a.png" closes it.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                dismiss();
            } else {
                if (!request.getUrl().getPath().endsWith("/favicon.ico")) {
                    dismiss();
                }
            }
            Logger2.logError("WebDialog", "onReceivedHttpError");
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            dismiss();
            Logger2.logError("WebDialog", "onReceivedSslError");
        }

        /**
         * Older overload: the match is on the lowercased full URL, so "/FAVICON.ICO" anywhere,
         * even in a query, gets the bundled empty icon. Returning null lets the web view load the
         * request itself, and that is also the result if the asset cannot be opened.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            super.shouldInterceptRequest(view, url);
            String urlLow = url.toLowerCase();
            if (urlLow.contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                } catch (Exception e) {
                    Logger2.logException(e);
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * Newer overload: never intercepts the main frame, and matches only on a case-sensitive
         * path suffix, unlike the string overload above.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request.isForMainFrame()) {
                return null;
            }
            if (request.getUrl().getPath().endsWith("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                } catch (Exception e) {
                    Logger2.logException(e);
                    return null;
                }
            } else {
                return null;
            }
        }
    }


    /**
     * Static accessors that the inner client uses to reach this dialog's final views.
     */
    public static DialogWebView getWebView(WebDialog dialog) {
        return dialog.webView;
    }

    public static View getCloseView(WebDialog dialog) {
        return dialog.closeView;
    }
}
