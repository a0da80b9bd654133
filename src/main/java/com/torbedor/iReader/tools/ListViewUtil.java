package com.torbedor.iReader.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Measures how tall a list shows its first items at a given width.
 */
public class ListViewUtil {

    /** Height of the first maxItems rows of the adapter (with dividers) laid out at width px. */
    public static int measureHeight(ListView listView, ListAdapter adapter, int maxItems, int width) {
        if (adapter == null) {
            return 0;
        }
        int count = Math.min(adapter.getCount(), maxItems);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        if (listView != null && count > 1) {
            height += listView.getDividerHeight() * (count - 1);
        }
        return height;
    }
}
