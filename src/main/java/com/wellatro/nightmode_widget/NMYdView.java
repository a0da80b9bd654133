/*
 * Night-mode YdView with only the context and attribute-set constructors; it adds no behaviour of
 * its own.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdView;

/**
 * Plain view made by parser.NMViewParser for templates.
 */
public class NMYdView extends YdView {

    public NMYdView(Context context) {
        super(context);
    }

    public NMYdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
