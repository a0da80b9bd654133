package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder of a list card: built from a view or from a layout inflated into the list,
 * bound with its item and the list's extra data, and told when it is attached, detached or
 * recycled.
 */
public class CardViewHolder<Item, Extra> extends RecyclerView.ViewHolder {

    public CardViewHolder(View itemView) {
        super(itemView);
    }

    public CardViewHolder(ViewGroup parent, int layoutResId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void onBindViewHolder(Item item, Extra extra) {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onRecycled() {
    }

    public android.content.res.Resources getResources() {
        return itemView.getResources();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }
}
