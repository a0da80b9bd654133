/*
 * The top bar's search icon view: it holds its TopTabLayout and scales its image centred, down
 * only.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.widget.ImageView;

/** An action icon of the top bar. */
public class TopTabSearchView extends ImageView {

    public final TopTabLayout layout;

    public TopTabSearchView(TopTabLayout layout, Context context) {
        super(context);
        this.layout = layout;
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
