package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row after the last video of the immersive video list (nothing more to load). */
public class VineEndViewHolder extends RecyclerView.ViewHolder {
    public VineEndViewHolder(View itemView) {
        super(itemView);
    }
}
