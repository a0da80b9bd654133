package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row of the immersive video list shown when loading the videos failed (nothing to play). */
public class VineEmptyViewHolder extends RecyclerView.ViewHolder {
    public VineEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
