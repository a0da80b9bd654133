package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Abstract class for list adapter with <b>viewHolder</b> pattern.
 *
 * @param <T>
 *            Object's type of the row
 * @see ViewHolderBase
 */
public abstract class ListBaseAdapter<T, VH extends ViewHolderBase> extends BaseAdapter {
    /** The internal items */
    protected List<T> items;

    /** Context provided to use */
    protected Context context;

    /** Layout inflater for usage */
    protected LayoutInflater inflater;

    /** Layout resource id */
    private int layoutRes;

    /** Lock guarding changes to items */
    private final Object lock = new Object();

    /**
     * A layoutRes of 0 is allowed only if subclasses override createView.
     */
    public ListBaseAdapter(Context context, int layoutRes) {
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
     * Add all items to the adapter
     *
     * @param items
     *            the items
     */
    public void setItems(Collection<? extends T> items) {
        // The lock guards only the list change; notifyDataSetChanged runs outside it.
        synchronized (lock) {
            this.items.clear();
            // The given collection is copied in, so later changes to it do not reach the adapter.
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
        // Reads are not synchronized with the lock.
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to the list.
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH viewHolder;
        // A new row gets its holder stored as a tag, and a recycled row reuses that tag, so every
        // view passed back must have been created here.
        if (convertView == null) {
            convertView = createView(inflater, parent, position);
            viewHolder = createViewHolder(convertView, position);
            convertView.setTag(viewHolder);
        } else {
            @SuppressWarnings("unchecked")
            VH t = (VH) convertView.getTag();
            viewHolder = t;
        }

        bindViewHolder(viewHolder, position);
        return convertView;
    }

    /**
     * Create item_sortlistview view to display
     *
     * @param inflater layout inflater
     * @param parent parent view data
     * @param position row position
     * @return the created view for item_sortlistview
     */
    protected View createView(LayoutInflater inflater, ViewGroup parent, int position) {
        if (layoutRes == 0) {
            // Thrown on first use, not at construction, when there is no layout resource.
            throw new IllegalStateException(
                "You must override this method (createView) or init adapter with item_sortlistview layout resource id");
        }
        return inflater.inflate(layoutRes, parent, false);
    }

    /**
     * Create a holder instance of row
     * 
     * @param rowView
     *            the created view for a row
     * @param position
     *            the index of row
     * @return the unitary holder for each specific row
     */
    protected abstract VH createViewHolder(View rowView, int position);

    /**
     * Bind view with data
     * 
     * @param viewHolder
     *            the view holder instance
     * @param position
     *            the index of row
     */
    protected abstract void bindViewHolder(VH viewHolder, int position);
}
