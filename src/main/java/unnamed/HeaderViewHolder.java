/*
 * Holds the list header row above the stocks; the adapter binds nothing on it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
