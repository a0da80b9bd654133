package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An empty row for items of a type the list cannot show.
 */
public class FallbackViewHolder extends RecyclerView.ViewHolder {

    public FallbackViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    }
}
