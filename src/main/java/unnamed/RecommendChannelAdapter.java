/*
 * Shows ImageChannelItem entries as recommended channel cards in a RecyclerView, all with one view
 * type and one layout. Each RecommendViewHolder is built with this adapter as its listener. An
 * item click therefore goes from the holder to onItemClick here and then on to the external
 * RecommendClickListener, if one was given. Data comes in through setItems, and refresh must
 * follow to redraw.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

/**
 * Function: Adapter holding recommend channel cards
 */
public class RecommendChannelAdapter extends RecyclerView.Adapter implements RecommendViewHolder.RecommendItemListener {
    /**
     * Starts empty; setItems clears it or takes the caller's list in its place.
     */
    private ArrayList<ImageChannelItem> items = new ArrayList<>();
    /**
     * May be null, in which case item clicks are dropped.
     */
    private RecommendChannelAdapter.RecommendClickListener listener;

    public RecommendChannelAdapter(RecommendChannelAdapter.RecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders only come from createItemViewHolder, which builds RecommendViewHolder, so the
        // cast matches.
        bindViewHolder((RecommendViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports REGULAR, so onCreateViewHolder always receives its ordinal, 0.
        return RecommendViewType.REGULAR.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RecommendViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecommendViewHolder viewHolder = null;
        // Turns the int view type back into the enum by indexing the cached values array with the
        // ordinal.
        RecommendViewType viewTypeEnum = RecommendViewType.VALUES[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // PLACE_HOLDER has no case and would leave the holder null; getItemViewType never returns
        // it.
        switch (viewTypeEnum) {
            case REGULAR:
                // Inflating against the parent without attaching gives the view the parent's
                // layout params; RecyclerView attaches it itself.
                View view = inflater.inflate(R.layout.item_recommended_chn_with_img, parent, false);
                viewHolder = new RecommendViewHolder(view, this);
                break;
        }
        return viewHolder;
    }

    public void bindViewHolder(RecommendViewHolder recommendViewHolder, int position) {
        recommendViewHolder.bind(items.get(position));
    }

    enum RecommendViewType {
        REGULAR,
        PLACE_HOLDER;
        /**
         * Cached so each lookup avoids the array copy that values() makes.
         */
        public static final RecommendViewType[] VALUES = values();
    }

    /*
    Update the items in adapter when data set changed
     */
    public void setItems(ArrayList<ImageChannelItem> newItems) {
        // Clears the current list, unless it is the one passed in, before swapping; with null
        // input the adapter is left empty. It does not call notifyDataSetChanged, so callers must.
        if (newItems != items) {
            items.clear();
        }
        if (newItems != null) {
            // Takes the caller's list by reference, so later changes the caller makes to it show
            // up here.
            items = newItems;
        }
    }

    /** Redraws the list after setItems. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Called by the holders; forwards the clicked item to the outside listener.
     */
    @Override
    public void onItemClick(ImageChannelItem item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public interface RecommendClickListener {
        void onItemClick(ImageChannelItem item);
    }


}
