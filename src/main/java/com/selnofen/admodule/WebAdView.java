package com.selnofen.admodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.HybridAdListener;

/**
 * A web view for ads whose page calls back into the app; the calls are posted to the main thread
 * through handler and reach callback, if one is set.
 */
public class WebAdView extends BaseWebView {

    protected Handler handler = new Handler(Looper.getMainLooper());
    protected HybridAdListener callback;

    public WebAdView(Context context) {
        super(context);
    }
}
