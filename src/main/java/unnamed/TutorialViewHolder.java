package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of the tutorial lists (categories or channels to choose): binds an item with its
 * selection state. Used as is, it is a tutorial entry that reacts to a tap.
 */
public class TutorialViewHolder<T> extends RecyclerView.ViewHolder {

    public TutorialViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public TutorialViewHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        itemView.setOnClickListener(onClickListener);
    }

    /** Shows the item at this position, selected or not. */
    public void bind(T item, boolean selected, int position) {
        updateSelection(selected);
    }

    public void updateSelection(boolean selected) {
        itemView.setSelected(selected);
    }
}
