package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Finds which items of a list are on screen and how much of each shows. The visible map is
 * refilled on each pass, by adapter position; items that were visible on the last pass and are
 * not any more go to the disappeared map.
 */
public class ExposureTracker {

    /** One list item on screen: its view, position, view type and visible share (0-100). */
    public static class ExposureItem {
        public View view;
        public int position;
        public int type;
        public int visiblePercent;
        public int exposeRatio;
        public int visibleRatio;
        public boolean reported;

        ExposureItem(View view, int position, int type, int percent) {
            this.view = view;
            this.position = position;
            this.type = type;
            this.visiblePercent = percent;
            this.exposeRatio = percent;
            this.visibleRatio = percent;
        }
    }

    public static void updateVisibleItems(RecyclerView list, TreeMap<Integer, ExposureItem> visible,
                                          TreeMap<Integer, ExposureItem> disappeared, double minRatio) {
        collectItems(list, visible, disappeared, minRatio);
    }

    public static void updateItems(RecyclerView list, TreeMap<Integer, ExposureItem> visible,
                                   TreeMap<Integer, ExposureItem> disappeared, double minRatio) {
        collectItems(list, visible, disappeared, minRatio);
    }

    /**
     * Items count as visible when more than minRatio (0 to 1) of their height shows. An item that
     * stays visible keeps its entry, so its reported flag survives.
     */
    public static void collectItems(View list, TreeMap<Integer, ExposureItem> visible,
                                    TreeMap<Integer, ExposureItem> disappeared, double minRatio) {
        TreeMap<Integer, ExposureItem> now = new TreeMap<>();
        if (list instanceof ViewGroup && list.isShown()) {
            ViewGroup group = (ViewGroup) list;
            Rect rect = new Rect();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                int height = child.getHeight();
                if (height <= 0 || !child.getLocalVisibleRect(rect)) {
                    continue;
                }
                int percent = rect.height() * 100 / height;
                if (percent <= minRatio * 100) {
                    continue;
                }
                int position = i;
                int type = 0;
                if (group instanceof RecyclerView) {
                    RecyclerView.ViewHolder holder = ((RecyclerView) group).getChildViewHolder(child);
                    position = holder.getAdapterPosition();
                    type = holder.getItemViewType();
                } else if (group instanceof AbsListView) {
                    position = ((AbsListView) group).getFirstVisiblePosition() + i;
                    Adapter adapter = ((AbsListView) group).getAdapter();
                    type = adapter != null && position < adapter.getCount() ? adapter.getItemViewType(position) : 0;
                }
                ExposureItem item = visible.get(position);
                if (item != null && item.view == child) {
                    item.type = type;
                    item.visiblePercent = item.exposeRatio = item.visibleRatio = percent;
                } else {
                    item = new ExposureItem(child, position, type, percent);
                }
                now.put(position, item);
            }
        }
        disappeared.clear();
        for (Map.Entry<Integer, ExposureItem> entry : visible.entrySet()) {
            if (!now.containsKey(entry.getKey())) {
                disappeared.put(entry.getKey(), entry.getValue());
            }
        }
        visible.clear();
        visible.putAll(now);
    }

    /** Whether the item's view carries the tag (its view tag equals the string). */
    public static boolean isTagMatched(String tag, ExposureItem item) {
        return item != null && item.view != null && tag.equals(item.view.getTag());
    }

    /** The first item whose view carries the tag, or null. */
    public static ExposureItem findItem(String tag, Map<Integer, ExposureItem> items) {
        for (ExposureItem item : items.values()) {
            if (isTagMatched(tag, item)) {
                return item;
            }
        }
        return null;
    }
}
