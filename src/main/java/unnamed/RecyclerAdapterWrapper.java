/*
 * Lets a ListView-style NewsListAdapter drive a RecyclerView by forwarding the item count, view
 * types and views to it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NewsListAdapter adapter;

    public RecyclerAdapterWrapper(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Build the view from the first position that has the requested view type
        int position = 0;
        for (int i = 0; i < adapter.getCount(); ++i) {
            if (viewType == adapter.getItemViewType(i)) {
                position = i;
                break;
            }
        }
        View view = adapter.getView(position, null, parent);
        return new WrapperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (view != null) {
            // The existing view is passed as convertView with a null parent, and the return value
            // is ignored. Only the changes the adapter makes to that same view take effect.
            adapter.getView(position, view, null);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Both the wrapped adapter and the RecyclerView are notified of the change.
        notifyDataSetChanged();
    }

    public void update(BaseNewsList newsList, int pullType, String error, boolean hasError,
                       boolean isDialogCard) {
        if (adapter != null) {
            adapter.bind(newsList, pullType, error, error, false, false, null, null);
        }
    }

    public void scrollToItem(String docId, BaseNewsList newsList) {
        if (newsList != null && docId != null) {
            // Removes the document from the list and announces a removal at the index that
            // removeItem returned; nothing is scrolled.
            int position = newsList.removeItem(docId);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            notifyItemRemoved(position);
        }
    }

    static class WrapperViewHolder extends RecyclerView.ViewHolder {
        public WrapperViewHolder(View itemView) {
            super(itemView);
        }
    }
}
