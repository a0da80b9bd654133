package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row at the end of the immersive video list while more videos load. */
public class VineLoadingViewHolder extends RecyclerView.ViewHolder {
    public VineLoadingViewHolder(View itemView) {
        super(itemView);
    }
}
