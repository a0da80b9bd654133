/*
 * Abstract RelativeLayout base for hybrid ad views that stores only the HybridAdListener its
 * subclasses notify. Its constructors pass straight through to RelativeLayout, so it can be built
 * in code or inflated from XML.
 */
package com.selnofen.admodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.HybridAdListener;

public abstract class HybridAdView extends RelativeLayout {

    protected HybridAdListener adListener;

    public HybridAdView(Context context) {
        super(context);
    }

    public HybridAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HybridAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(HybridAdListener adListener) {
        this.adListener = adListener;
    }
}
