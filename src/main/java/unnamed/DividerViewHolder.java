/*
 * Holds a divider row's view, whose height the adapter sets when binding it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

class DividerViewHolder extends RecyclerView.ViewHolder {
   DividerViewHolder(View itemVullView) {
      super(itemVullView);
   }
}
