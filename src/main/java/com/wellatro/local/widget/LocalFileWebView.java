/*
 * A WebView that loads a local HTML path only once both the path and the data are known. It
 * exposes two JavaScript interfaces, "nativebridge" and "container", and hands data to the page
 * through the container bridge before the load and through an evaluated script on each later
 * update. initialize must run settings, then the handler and then the bridges, since
 * ContainerBridge is built from the handler. Touch handling stops the parent from intercepting
 * only when a drag passes the slop in a direction enabled by setNeedScroll.
 */
package com.wellatro.local.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

import unnamed.ChameleonManager;
import unnamed.ContainerBridge;
import unnamed.DataScriptBuilder;
import unnamed.DebugSettings;
import unnamed.EventParamsReceiver;
import unnamed.JsBridge;
import unnamed.NativeBridge;
import unnamed.WebContainerHandler;

public class LocalFileWebView extends WebView implements EventParamsReceiver {

    /**
     * Passed unchanged to loadUrl. A null or empty path blocks loading.
     */
    public String htmlFilePath;
    public Object originalData;

    public boolean initialized;
    /**
     * Set once the load begins and never cleared outside initialize, so each instance loads at
     * most one page.
     */
    public boolean loadStarted;

    public WebContainerHandler webClient;
    public NativeBridge nativeBridge;
    public ContainerBridge containerBridge;

    public LoadListener loadListener;
    public boolean horizontalScroll;
    public boolean verticalScroll;
    public int downX;
    public int downY;
    /**
     * Two thirds of the system touch slop, using integer math; a system slop of 24 px gives 16.
     */
    public int touchSlop;

    public LocalFileWebView(Context context) {
        super(context);
        initialize(context);
    }

    public LocalFileWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LocalFileWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public void pushDataToJs() {
        // Does nothing until data is set. Otherwise it builds a script from the data and runs it,
        // with the result discarded.
        if (originalData != null) {
            DataScriptBuilder jsInvoker = new DataScriptBuilder(originalData);
            evaluateScript(jsInvoker.build());
        }
    }

    public void evaluateScript(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * context must be an Activity, or the cast below throws ClassCastException. The method is
     * final because every constructor calls it.
     */
    public final void initialize(Context context) {
        configureSettings();
        webClient = new WebContainerHandler(this, (Activity) context);
        // Must follow the handler's creation, because ContainerBridge wraps webClient.
        attachBridges();

        loadStarted = false;
        originalData = null;
        htmlFilePath = null;
        horizontalScroll = false;
        verticalScroll = false;
        initialized = false;

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2 / 3;
    }

    public void attachBridges() {
        JsBridge.Config config = ChameleonManager.getInstance().getBridgeConfig();
        nativeBridge = new NativeBridge(config);
        nativeBridge.attachWebView(this);
        // The page reaches these objects through the global names "nativebridge" and "container".
        addJavascriptInterface(nativeBridge, "nativebridge");

        containerBridge = new ContainerBridge(webClient);
        addJavascriptInterface(containerBridge, "container");
    }

    public final void configureSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag is static and applies to every WebView in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(DebugSettings.getInstance().isWebDebugEnabled());
        }
        WebSettings ws = getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Stops pages loaded from file URLs from reading content at any origin through
            // universal access.
            ws.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources, such as images, instead of blocking
            // all mixed content.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends the app suffix to the default agent. This runs once per instance, from
        // initialize.
        ws.setUserAgentString(ws.getUserAgentString() + " " + getUserAgentAppendString());
        ws.setAllowContentAccess(false);
    }

    public void sendBridgeData(Object jsonObject) {
        containerBridge.setData(jsonObject);
    }

    // loads the page only once, after both the file path and the data are known
    public final void loadIfReady() {
        // Data goes to the container bridge before loadUrl so it is already held there when the
        // page starts. onStart then tells the listener, which in the container shows the
        // placeholder. If the path arrives first, nothing happens until data is set. A second,
        // different path has no effect once loadStarted is true.
        if (!TextUtils.isEmpty(htmlFilePath) && originalData != null && !loadStarted) {
            loadStarted = true;
            sendBridgeData(originalData);
            loadUrl(htmlFilePath);
            if (loadListener != null) {
                loadListener.onStart();
            }
        }
    }

    private String getUserAgentAppendString() {
        // Produces a suffix of the form ";nv-<native
        // version>;fv-1;chameleon-0.3.34;SampleNewsApp".
        return ";nv-" + ChameleonManager.getInstance().getNativeVersion()
                + ";fv-1"
                + ";chameleon-0.3.34"
                + ";SampleNewsApp";
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeBridge != null) {
            nativeBridge.onAttach();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeBridge != null) {
            nativeBridge.onDetach();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
            downX = (int) (ev.getX() + 0.5F);
            downY = (int) (ev.getY() + 0.5F);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) (ev.getX() + 0.5F);
            int y = (int) (ev.getY() + 0.5F);
            int diffX = Math.abs(x - downX);
            int diffY = Math.abs(y - downY);
            // With a slop of 16 and horizontalScroll on, a drag of 20 px across and 5 px down asks
            // the parent not to intercept. The same drag with only verticalScroll on lets the
            // parent keep intercepting.
            if (diffX > touchSlop || diffY > touchSlop) {
                if (horizontalScroll && diffX > diffY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (verticalScroll && diffY > diffX) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        super.onTouchEvent(ev);
        // Returns true whatever super reports, so this view consumes every touch sequence it is
        // given.
        return true;
    }

    @Override
    public void setEventParmas(JSONObject eventParmas){
        // nativeBridge is created in initialize, so it is set once construction completes.
        nativeBridge.setEventParams(eventParmas);
    }

    public void setHtmlFilePath(String htmlFilePath) {
        // An equal path, including null replaced by null, is ignored and does not retry the load.
        if (!TextUtils.equals(this.htmlFilePath, htmlFilePath)) {
            this.htmlFilePath = htmlFilePath;
            loadIfReady();
        }
    }

    public void setNeedScroll(boolean horizontalScroll, boolean verticalScroll) {
        this.verticalScroll = verticalScroll;
        this.horizontalScroll = horizontalScroll;
    }

    public void setOriginalData(Object originalData) {
        // The load is tried first, so the first data reaches the page through the bridge. Each
        // call also pushes the data by script, even while the page may still be loading.
        this.originalData = originalData;
        loadIfReady();
        pushDataToJs();
    }

    public void setTextZoom(int zoom) {
        getSettings().setTextZoom(zoom);
    }

    public void setWebContentLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        // The listener is also handed to the container bridge; this class itself calls only
        // onStart.
        containerBridge.setLoadListener(loadListener);
    }

    @Override
    public boolean canScrollHorizontally(int i) {
        // Reports horizontal scrollability in both directions, whatever the page content.
        return true;
    }

    public interface LoadListener {
        void onPrepare();
        void onStart();
        void onFinish();
    }
}
