/*
 * Feeds a RecyclerView with stock search results. setData replaces the whole list and the keyword,
 * then rebinds every row. Each row is a StockHintViewHolder, bound with its channel, its position
 * and that keyword.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock search results, one row per stock channel, with the keyword they were found for.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<StockHintViewHolder> {
    private final Context context;
    /**
     * The adapter's own list, filled by setData, so later changes to the caller's list do not show
     * here.
     */
    private final List<Channel> items = new ArrayList<>();
    private String keyword;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Channel> results, String keyword) {
        items.clear();
        // A null result list leaves the adapter empty, so getItemCount returns 0.
        if (results != null) {
            items.addAll(results);
        }
        this.keyword = keyword;
        // Called on the holder class rather than on one holder, and before notifyDataSetChanged,
        // so it takes effect before every row is bound again.
        StockHintViewHolder.resetLoading();
        notifyDataSetChanged();
    }

    @Override
    public StockHintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockHintViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.stock_hint_list_item, parent, false), context);
    }

    @Override
    public void onBindViewHolder(StockHintViewHolder holder, int position) {
        holder.bind(items.get(position), position, keyword);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
