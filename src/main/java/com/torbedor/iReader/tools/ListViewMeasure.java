package com.torbedor.iReader.tools;

import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List height measuring under the name some reader code uses (see ListViewUtil).
 */
public class ListViewMeasure extends ListViewUtil {
    public static int measureListHeight(ListView listView, ListAdapter adapter, int maxItems, int width) {
        return measureHeight(listView, adapter, maxItems, width);
    }
}
