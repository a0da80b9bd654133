/*
 * A horizontal bar built in code: a count label that takes the free width, then a secondary and a
 * primary button on its right. Callers set the label text and attach their own click handlers
 * through the two button getters.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The bar under a list in edit mode: how many rows are chosen, and its two actions. */
public class BottomNavigationLayout extends LinearLayout {
    private final TextView countText;
    private final Button primaryButton;
    private final Button secondaryButton;

    public BottomNavigationLayout(Context context) {
        this(context, null);
    }

    public BottomNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        countText = new TextView(context);
        primaryButton = new Button(context);
        secondaryButton = new Button(context);
        // Width 0 with weight 1 makes the label take all the width the two wrap-content buttons
        // leave, which pushes them to the right edge. The order of the addView calls puts the
        // secondary button to the left of the primary one.
        addView(countText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(secondaryButton);
        addView(primaryButton);
    }

    public void setCountText(String text) {
        countText.setText(text);
    }

    public Button getPrimaryButton() {
        return primaryButton;
    }

    public Button getSecondaryButton() {
        return secondaryButton;
    }
}
