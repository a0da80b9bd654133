package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Abstract class for list adapter with <b>viewHolder</b> pattern.
 *
 * @param <T>
 *            Object's type of the row
 * @see RecyclerViewHolderBase
 */
public abstract class ListRecyclerAdapter<T, VH extends RecyclerViewHolderBase> extends RecyclerView.Adapter<VH> {
    /** The internal items */
    protected List<T> items;

    /** Context provided to use */
    protected Context context;

    /** Layout resource id */
    protected int layoutRes;

    /** Layout inflater instance for usage */
    protected LayoutInflater inflater;

    /** Lock guarding changes to items */
    private final Object lock = new Object();

    /**
     * Unlike the list adapter, layoutRes is only stored here; subclasses inflate in their own
     * onCreateViewHolder.
     */
    public ListRecyclerAdapter(Context context, int layoutRes) {
        init(context, layoutRes);
    }

    /**
     * Initialize adapter
     *
     * @param context
     *            The context for usage
     * @param layoutRes
     *            The item_sortlistview layout resource id
     */
    private void init(Context context, int layoutRes) {
        if (items == null) {
            items = new ArrayList<T>();
        }

        this.context = context;
        this.layoutRes = layoutRes;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Insert an item at specific position
     *
     * @param position
     *            The position to insert to
     * @param item
     *            The item to insert
     */
    public void insert(int position, T item) {
        synchronized (lock) {
            // Position must be in 0..size, or the list throws before any notify is sent.
            items.add(position, item);
        }

        notifyItemInserted(position);
    }

    /**
     * Remove an item at specific pos
     *
     * @param position
     *            The position to remove
     */
    public void removeAt(int position) {
        synchronized (lock) {
            // An index out of range throws before the notify, so the view is not told of a
            // removal.
            items.remove(position);
        }

        notifyItemRemoved(position);
    }

    /**
     * Add all items to the adapter
     *
     * @param items
     *            the items
     */
    public void replaceAll(Collection<? extends T> items) {
        // The lock guards only the list change; the notify runs outside it.
        synchronized (lock) {
            this.items.clear();
            // The given collection is copied in, so later changes to it do not reach the adapter.
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /** Get an item at specific position */
    public T getItem(int position) {
        return items.get(position);
    }

    /**Get the index of an item in list*/
    public int indexOf(T item){
    	return items.indexOf(item);
    }

    /** Get id of the item at specific position */
    @Override
    public long getItemId(int position) {
        // Ids are positions; setHasStableIds must not be turned on with them.
        return position;
    }
}
