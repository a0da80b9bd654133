/*
 * Forces the panel's height during measuring. While showing, with a known height, it is measured
 * at exactly panelHeight whatever the parent offers. While hidden it is GONE, so it takes no
 * space.
 */
package com.wellatro.customwidgets.dialogframent.keyboardpanelswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel under an input box that takes the keyboard's place (emoji panels): it is as tall as
 * the keyboard while showing and takes no space otherwise.
 */
public class PanelFrameLayout extends FrameLayout {
    private int panelHeight;
    private boolean showing;

    public PanelFrameLayout(Context context) {
        super(context);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPanelHeight(int height) {
        // Non-positive and unchanged heights are ignored, so a relayout is requested only on a
        // real change.
        if (height > 0 && height != panelHeight) {
            panelHeight = height;
            requestLayout();
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a height is known, the parent's own spec is used unchanged.
        if (showing && panelHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
