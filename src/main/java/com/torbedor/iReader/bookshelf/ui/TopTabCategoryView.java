/*
 * An ImageView for a top bar action icon that keeps its TopTabLayout and scales its image down to
 * fit, never up.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.widget.ImageView;

/** An action icon of the top bar. */
public class TopTabCategoryView extends ImageView {

    public final TopTabLayout layout;

    public TopTabCategoryView(TopTabLayout layout, Context context) {
        super(context);
        this.layout = layout;
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
