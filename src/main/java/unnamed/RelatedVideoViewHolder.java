package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A related-video row of the list under a news page (the page counts how many of them were seen).
 */
public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {

    public RelatedVideoViewHolder(View itemView) {
        super(itemView);
    }
}
