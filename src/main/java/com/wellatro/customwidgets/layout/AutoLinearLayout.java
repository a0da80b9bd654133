package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A horizontal layout that wraps its children onto new lines when a line is full (the flow
 * layout, lines aligned by android:gravity).
 */
public class AutoLinearLayout extends FlowLayoutWithGravity {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
