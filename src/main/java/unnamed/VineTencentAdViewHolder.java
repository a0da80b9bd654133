package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A Tencent ad row of the immersive video list. */
public class VineTencentAdViewHolder extends RecyclerView.ViewHolder {
    public VineTencentAdViewHolder(View itemView) {
        super(itemView);
    }
}
