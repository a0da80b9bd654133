package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The title row ("continue watching") above the recommended videos of the float player.
 */
public class RecommendTitleViewHolder extends RecyclerView.ViewHolder {

    public RecommendTitleViewHolder(View itemView) {
        super(itemView);
    }
}
