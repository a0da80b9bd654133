package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An item of the main tab bar: an icon over a name, drawn as selected while its tab is shown.
 */
public class MainTabItemView extends LinearLayout {

    public MainTabItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MainTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
