package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of recommended we-media items on a profile header; subclasses make the holders (we-media
 * holders) and may bind more.
 */
public abstract class RecommendAdapterBase<T> extends RecyclerView.Adapter<RecommendWeMediaViewHolder> {
    protected final List<T> items;

    public RecommendAdapterBase(List<T> items) {
        this.items = items;
    }

    /** Whether the item is the one of this user (utk). */
    public abstract boolean matches(T item, String utk);

    public abstract void onBindItemHolder(WeMediaViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecommendWeMediaViewHolder holder, int position) {
        holder.bindData(items.get(position));
        onBindItemHolder((WeMediaViewHolder) (RecyclerView.ViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecommendWeMediaViewHolder holder) {
        holder.unRegisterEventBus();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The page is gone: the items are let go. */
    public void release() {
        items.clear();
        notifyDataSetChanged();
    }
}
