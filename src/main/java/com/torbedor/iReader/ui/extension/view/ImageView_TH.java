/*
 * A plain ImageView subclass with no behaviour of its own; its two constructors only pass through
 * to ImageView.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view of the reader's menus.
 */
public class ImageView_TH extends ImageView {

    public ImageView_TH(Context context) {
        super(context);
    }

    public ImageView_TH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
