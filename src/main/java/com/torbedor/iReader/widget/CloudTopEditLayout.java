/*
 * A LinearLayout holding one text view made in code; callers change its label and attach a click
 * handler through the view getter.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The bar over a list in edit mode, with its select-all (or cancel) button. */
public class CloudTopEditLayout extends LinearLayout {
    private final TextView selectAllText;

    public CloudTopEditLayout(Context context) {
        this(context, null);
    }

    public CloudTopEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectAllText = new TextView(context);
        // Added with the layout's default parameters, so the text keeps its natural size at the
        // start of the bar.
        addView(selectAllText);
    }

    public void setSelectAllText(String text) {
        selectAllText.setText(text);
    }

    public TextView getSelectAllView() {
        return selectAllText;
    }
}
