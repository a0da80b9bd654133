package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapters of a draggable grid (DynamicGridView): a live list of items and the
 * operations the grid's editor uses (add, remove, replace, clear). Subclasses make the views.
 */
public abstract class DynamicGridListAdapter<T> extends BaseAdapter {
    protected final Context context;
    /** Columns of the grid the adapter fills. */
    protected final int columnCount;
    protected final List<T> items = new ArrayList<>();

    public DynamicGridListAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void replaceItem(int position, T item) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyDataSetChanged();
        }
    }
}
