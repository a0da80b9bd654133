/*
 * Binds a title row in a RecyclerView and reports taps with the item and position last passed to
 * bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/** A row of the 一点号 list: the item's title; a tap is handed to the listener with its position. */
public class WellaTroHaoItemHolder extends RecyclerView.ViewHolder {

    public interface ItemClickListener {
        void onItemClicked(NewsItem item, int position);
    }

    private final TextView titleView;
    private NewsItem item;
    private int position;

    public WellaTroHaoItemHolder(View itemView, final ItemClickListener listener) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        // One click listener is set at construction and reads the item and position fields when
        // the tap happens, so a recycled holder reports whatever it was last bound to; before the
        // first bind, item is null and taps are ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && item != null) {
                    listener.onItemClicked(item, position);
                }
            }
        });
    }

    public void bind(NewsItem item, int position) {
        this.item = item;
        this.position = position;
        if (titleView != null) {
            titleView.setText(item.title);
        }
    }
}
