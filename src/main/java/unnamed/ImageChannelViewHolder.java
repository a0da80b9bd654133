/*
 * Holds one tile of the image channel row, showing the bound channel's name and passing a tap on
 * the tile to the listener with that channel.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * One tile of the image channel row: shows the channel's name and reports taps.
 */
public class ImageChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ImageChannelItemListener {
        void onCardClick(ImageChannelItem item);
    }

    private final ImageChannelItemListener listener;
    private ImageChannelItem item;

    public ImageChannelViewHolder(View itemView, ImageChannelItemListener listener) {
        super(itemView);
        this.listener = listener;
        // Set once here; the click reads whichever item bind stored last, so a recycled holder
        // reports its current channel.
        itemView.setOnClickListener(this);
    }

    public void bind(ImageChannelItem item) {
        this.item = item;
        TextView nameView = (TextView) itemView.findViewById(R.id.name);
        if (nameView != null) {
            // A null item clears the name, and a tap on the tile is then ignored.
            nameView.setText(item == null ? null : item.name);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && item != null) {
            listener.onCardClick(item);
        }
    }
}
