// Stand-in for DynamicGrid (org.askerov.dynamicgrid, not served by any registry): only what this app calls.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that a DynamicGridView inside it may hold still while an item is dragged. */
public class LockableScrollView extends ScrollView {
    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
