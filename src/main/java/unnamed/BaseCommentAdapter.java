package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list of display rows (DisplayItem) for a recycler view: the adapter keeps the list it is given
 * (later in-place edits show after a notify) and subclasses make and bind the views.
 */
public abstract class BaseCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<DisplayItem> items = new ArrayList<>();

    /** Shows the list (kept by reference). */
    public void setDisplayItems(ArrayList<DisplayItem> list) {
        items = list == null ? new ArrayList<DisplayItem>() : list;
        notifyDataSetChanged();
    }

    /** The list changed: it is shown again. */
    public void notifyItemsChanged(ArrayList<DisplayItem> list) {
        setDisplayItems(list);
    }

    public DisplayItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
