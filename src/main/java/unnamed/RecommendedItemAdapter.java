/*
 * Keeps a list of recommended apps and binds each one to an AppRecommendViewHolder built with the
 * adapter's context and news-list host. setItems swaps the list without redrawing, so refresh must
 * follow before the new items appear.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

import java.util.ArrayList;

/**
 * Adapter of the horizontal recommended-apps row: one AppRecommendViewHolder per app.
 */
public class RecommendedItemAdapter extends RecyclerView.Adapter<AppRecommendViewHolder> {
    private final Context context;
    private final NewsListHost host;
    /**
     * Never null: setItems replaces a null list with an empty one, so getItemCount can return 0
     * but never fails.
     */
    private ArrayList<AppRecommendItem> items = new ArrayList<>();

    public RecommendedItemAdapter(Context context, NewsListHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public AppRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the adapter's own context, while the inflater uses the parent's
        // context.
        return new AppRecommendViewHolder(context,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommended_app, parent, false), host);
    }

    @Override
    public void onBindViewHolder(AppRecommendViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Takes the caller's list (none: empty); call refresh() to redraw. */
    public void setItems(ArrayList<AppRecommendItem> newItems) {
        items = newItems != null ? newItems : new ArrayList<AppRecommendItem>();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
