/*
 * An indeterminate progress bar whose start and stop calls pair visibility with indeterminate
 * mode, and whose indicator can be tinted.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator that spins only while started.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startProgressAnim() {
        setVisibility(VISIBLE);
        setIndeterminate(true);
    }

    public void stopProgressAnim() {
        // Indeterminate mode is turned off before hiding, so the spin itself stops rather than
        // only being hidden.
        setIndeterminate(false);
        setVisibility(GONE);
    }

    /** Tints the spinning indicator. */
    public void setProgressColor(int color) {
        if (getIndeterminateDrawable() != null) {
            // mutate keeps the tint from reaching other views that share the same drawable state.
            getIndeterminateDrawable().mutate().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }
}
