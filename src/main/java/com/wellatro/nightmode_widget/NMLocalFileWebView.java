/*
 * WebView that loads a local file and talks to page script through two bridges. attachBridges
 * creates a NativeBridge from BridgeManager's config and a ContainerBridge over the inherited
 * webClient, then registers both as JavaScript interfaces. Later calls route through them: event
 * params and attach or detach events to the native bridge, and data and the load listener to the
 * container bridge. setTheme and pushDataToJs send scripts into the page instead.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.local.widget.LocalFileWebView;

import org.json.JSONObject;

import unnamed.BridgeManager;
import unnamed.ContainerBridge;
import unnamed.JsonFactory;
import unnamed.NativeBridge;
import unnamed.ScriptDataBuilder;
import unnamed.ThemeScriptBuilder;
import unnamed.ThemeableView;
import unnamed.WebBridgeConfig;

public class NMLocalFileWebView extends LocalFileWebView implements ThemeableView {

    /**
     * Both bridges are created only in attachBridges; the methods that use them below dereference
     * them directly.
     */
    public ContainerBridge containerBridge2;
    public NativeBridge nativeBridge2;

    public NMLocalFileWebView(Context context) {
        super(context);
    }

    public NMLocalFileWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMLocalFileWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The script comes from ThemeScriptBuilder alone; the theme argument is not read, and the
        // null callback means the script's result is not returned.
        evaluateJavascript(new ThemeScriptBuilder().build(), null);
    }

    @Override
    public boolean isAttrStable(long mark) {
        return false;
    }

    @Override
    public void pushDataToJs() {
        // With no originalData there is nothing to send, so no script runs.
        if (originalData != null) {
            evaluateScript(new ScriptDataBuilder(originalData, JsonFactory.create())
                    .build());
        }
    }

    @Override
    public void attachBridges() {
        // The native bridge is configured from the shared BridgeManager instance and bound to this
        // view before it is registered.
        WebBridgeConfig.Options options = BridgeManager.instance().config();
        nativeBridge2 = new NativeBridge(options);
        nativeBridge2.bind(this);
        // The two names are the global objects page script uses to reach each bridge.
        addJavascriptInterface(nativeBridge2, "nativebridge");
        containerBridge2 = new ContainerBridge(webClient);
        addJavascriptInterface(containerBridge2, "container");
    }

    @Override
    public void sendBridgeData(Object data) {
        containerBridge2.sendData(data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach are forwarded only after attachBridges has created the native bridge.
        if (nativeBridge2 != null) {
            nativeBridge2.onAttach();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeBridge2 != null) {
            nativeBridge2.onDetach();
        }
    }

    @Override
    public void setEventParmas(JSONObject eventParams) {
        // Relies on nativeBridge2 from attachBridges.
        nativeBridge2.setEventParams(eventParams);
    }

    @Override
    public void setWebContentLoadListener(LoadListener webContentLoadListener) {
        this.loadListener = webContentLoadListener;
        // The listener is stored on this view and also bound to the container bridge, which needs
        // attachBridges to have run.
        containerBridge2.bindListener(this.loadListener);
    }
}
