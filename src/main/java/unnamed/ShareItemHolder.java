/*
 * Holds one cell of a share panel grid. bind fills the icon and the label from a ShareItem2 and
 * applies one tint to both, and a tap anywhere on the cell passes that item's id to the listener
 * given at construction. The holder keeps the last item bound, so a recycled cell reports whatever
 * it was bound to most recently.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/**
 * A share panel cell: the item's icon (tinted for the theme) over its label; a tap hands the item's
 * action code to the listener.
 */
public class ShareItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Receives ShareItem2.id of the tapped cell, unchanged.
     */
    public interface OnItemClickListener {
        void doWhat(int which);
    }

    private final ImageView icon;
    private final TextView label;
    private final OnItemClickListener listener;
    /**
     * Set by bind, and null until the first bind.
     */
    private ShareItem2 item;

    public ShareItemHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        icon = itemView.findViewById(R.id.share_item_icon);
        label = itemView.findViewById(R.id.share_item_label);
        itemView.setOnClickListener(this);
    }

    public void bind(ShareItem2 item, ColorStateList tint) {
        this.item = item;
        icon.setImageResource(item.iconRes);
        // The same tint goes on the icon and on the label text below, so both follow one theme
        // state.
        ImageViewCompat.setImageTintList(icon, tint);
        label.setText(item.labelRes);
        label.setTextColor(tint);
    }

    @Override
    public void onClick(View v) {
        // A tap before the first bind, or on a holder built with a null listener, does nothing.
        if (item != null && listener != null) {
            listener.doWhat(item.id);
        }
    }
}
