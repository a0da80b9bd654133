package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;

import java.util.List;

/**
 * A strip of recommended we-media items; each holder shows its item, and a subclass may bind more.
 */
public abstract class RecommendItemAdapter<T extends Channel> extends RecyclerView.Adapter<RecommendWeMediaViewHolder> {
    protected final List<T> items;

    public RecommendItemAdapter(List<T> items) {
        this.items = items;
    }

    /** Whether the item is the one with this id. */
    public abstract boolean matchesId(T data, String itemId);

    public abstract void bindItem(RecommendWeMediaViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecommendWeMediaViewHolder holder, int position) {
        holder.bindData(items.get(position));
        bindItem(holder, position);
    }

    @Override
    public void onViewRecycled(RecommendWeMediaViewHolder holder) {
        holder.unRegisterEventBus();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
