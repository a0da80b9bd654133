/*
 * Abstract base for ad views that show a small corner label over content that subclasses supply.
 * The constructors build the label but don't attach it. A subclass implements loadAd, calls
 * layoutLabel once its content is in place, and reports the outcome through the listener given to
 * setAdControllerListener.
 */
package com.selnofen.adkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AdControllerListener;
import unnamed.DisplayUtil;

public abstract  class AdContentView extends RelativeLayout {

    protected AdControllerListener controllerListener;
    /**
     * Stays false until a subclass records a successful load.
     */
    protected boolean loaded = false;
    protected TextView label;

    public AdContentView(Context context) {
        super(context);
        initLabel();
    }

    public AdContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabel();
    }

    public AdContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLabel();
    }

    private void initLabel() {
        label = new TextView(getContext());
        label.setText("广告");
        label.setBackgroundColor(Color.argb(120, 0, 0, 0));
        label.setTextColor(0xffe5e5e5);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(10f);
        // Converts 2dp to pixels so the horizontal padding scales with screen density; vertical
        // padding stays zero.
        int padding = DisplayUtil.dpToPx(getContext(), 2f);
        label.setPadding(padding, 0, padding, 0);
    }

    public void setAdControllerListener(AdControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public abstract void loadAd(String path);

    /**
     * Removing any earlier attachment first lets this run more than once, because addView throws
     * when the child already has a parent. Adding the label last also draws it above the children
     * added before it.
     */
    protected void layoutLabel() {
        if (label != null && label.getParent() != null) {
            removeView(label);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        addView(label, params);
    }
}
