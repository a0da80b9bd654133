/*
 * RecyclerView adapter for search hint channels, with two row kinds. Stock channels (type 2) use
 * StockHintViewHolder and all others (type 1) use SearchHintViewHolder; both are bound with the
 * current keyword. setData replaces the list, tells the host activity that loading has ended,
 * clears the stock holders' shared loading flag and redraws. Stock holders are registered on the
 * default EventBus while attached and unregistered on detach. Holders are remembered when bound so
 * they can all be unregistered when the adapter leaves its RecyclerView.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SearchHintAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    private List<Channel> items = new LinkedList<>();
    private String keyword;

    /**
     * Every holder bound so far is added here so onDetachedFromRecyclerView can release them all;
     * entries are only added.
     */
    private Set<RecyclerView.ViewHolder> boundHolders = new HashSet<>(20);

    public SearchHintAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    public void setData(LinkedList<Channel> channels, String keyword) {
        this.keyword = keyword;
        items.clear();
        // The passed list's elements are copied into items, so the caller's list is not held.
        items.addAll(channels);
        if (context instanceof SearchChannelActivity) {
            ((SearchChannelActivity) context).onSearchHintsLoaded();
        } else if (context instanceof SearchStockChannelActivity) {
            ((SearchStockChannelActivity) context).hideProgress();
        }
        // Clearing the shared flag lets the new stock rows accept add taps and clicks even if an
        // earlier subscription never called back.
        StockHintViewHolder.resetLoading();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.search_hint_list_item_new, parent, false);
                holder = new SearchHintViewHolder(v, context);
                break;
            case 2:
                v = inflater.inflate(R.layout.stock_hint_list_item, parent, false);
                holder = new StockHintViewHolder(v, context);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boundHolders.add(holder);
        Channel item = getItem(position);
        switch (getItemViewType(position)) {
            case 1:
                ((SearchHintViewHolder) holder).bind(item, position, keyword);
                break;
            case 2:
                ((StockHintViewHolder) holder).bind(item, position, keyword);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return getItem(position).hashCode();
    }

    public final Channel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Channel item = getItem(position);
        // The row kind is decided only by Channel.isStockChannel; onCreateViewHolder and
        // onBindViewHolder switch on the same two values.
        return Channel.isStockChannel(item) ? 2 : 1;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The isRegistered check prevents double registration, which EventBus rejects with an
        // exception, when a holder is attached again.
        if (holder instanceof StockHintViewHolder && !EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().register(holder);
        }
        super.onViewAttachedToWindow(holder);
    }

    private void releaseTracking(RecyclerView.ViewHolder holder) {
        // Holders that are not stock holders, or were never registered, are skipped.
        if (holder instanceof StockHintViewHolder && EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // This covers holders still attached when the adapter leaves the RecyclerView, since they
        // may get no detach-from-window call first.
        for (RecyclerView.ViewHolder holder : boundHolders) {
            releaseTracking(holder);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        releaseTracking(holder);
        super.onViewDetachedFromWindow(holder);
    }

}
