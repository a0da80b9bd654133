package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters that bind part of a row themselves after their own work: binding a row
 * does nothing here.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }
}
