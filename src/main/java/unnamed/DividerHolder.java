package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider row of a list; its height is set by the adapter.
 */
public class DividerHolder extends RecyclerView.ViewHolder {

    public DividerHolder(View itemView) {
        super(itemView);
    }
}
