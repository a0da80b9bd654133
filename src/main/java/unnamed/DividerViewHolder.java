package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DividerViewHolder extends RecyclerView.ViewHolder {
   DividerViewHolder(View itemVullView) {
      super(itemVullView);
   }
}
