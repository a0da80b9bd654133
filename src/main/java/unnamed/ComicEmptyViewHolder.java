package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An empty row of the comic comment list.
 */
public class ComicEmptyViewHolder extends RecyclerView.ViewHolder {

    public ComicEmptyViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
    }
}
