/*
 * Shows ImageChannelItem cards in a RecyclerView, all with one view type and one layout. Each
 * holder is built with this adapter as its item listener. A card click therefore goes from the
 * holder to onCardClick here and then on to the external ImageChannelClickListener, if one was
 * given. New data comes in through setItems, and refresh must follow to redraw.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

/**
 * Function: Adapter holding Image channel cards
 */
public class ImageChannelAdapter extends RecyclerView.Adapter implements ImageChannelViewHolder.ImageChannelItemListener {
    /**
     * Starts empty and is replaced whole by setItems.
     */
    private ArrayList<ImageChannelItem> items = new ArrayList<>();
    /**
     * May be null, in which case card clicks are dropped.
     */
    private ImageChannelClickListener listener;

    public ImageChannelAdapter(ImageChannelAdapter.ImageChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders only come from createItemViewHolder, which builds ImageChannelViewHolder, so the
        // cast matches.
        bindViewHolder((ImageChannelViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports REGULAR, so onCreateViewHolder always receives its ordinal, 0.
        return ImageChannelViewType.REGULAR.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ImageChannelViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ImageChannelViewHolder viewHolder = null;
        // Turns the int view type back into the enum by indexing the cached values array with the
        // ordinal.
        ImageChannelViewType viewTypeEnum = ImageChannelViewType.VALUES[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // PLACE_HOLDER has no case and would leave the holder null; getItemViewType never returns
        // it.
        switch (viewTypeEnum) {
            case REGULAR:
                // Inflating against the parent without attaching gives the view the parent's
                // layout params; RecyclerView attaches it itself.
                View view = inflater.inflate(R.layout.item_image_channel_on_top, parent, false);
                viewHolder = new ImageChannelViewHolder(view, this);
                break;
        }
        return viewHolder;
    }

    public void bindViewHolder(ImageChannelViewHolder recommendViewHolder, int position) {
        recommendViewHolder.bind(items.get(position));
    }

    enum ImageChannelViewType {
        REGULAR,
        PLACE_HOLDER;
        /**
         * Cached so each lookup avoids the array copy that values() makes.
         */
        public static final ImageChannelViewType[] VALUES = values();
    }

    /*
    Update the items in adapter when data set changed
     */
    public void setItems(ArrayList<ImageChannelItem> newItems) {
        // Takes the caller's list, not a copy; with null input the adapter is left empty.
        // It does not call notifyDataSetChanged, so callers must.
        items = newItems != null ? newItems : new ArrayList<>();
    }

    /**
     * Called by the holders; forwards the clicked item to the outside listener.
     */
    @Override
    public void onCardClick(ImageChannelItem item) {
        if (listener != null) {
            listener.onCardClick(item);
        }
    }

    public interface ImageChannelClickListener {
        void onCardClick(ImageChannelItem item);
    }

    /**
     * Call after setItems, which does not notify on its own.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
