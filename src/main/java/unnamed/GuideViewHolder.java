package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A checkable row of the we-media guide lists, showing one item.
 */
public abstract class GuideViewHolder<T> extends RecyclerView.ViewHolder {

    public GuideViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows {@code item} at {@code position}, checked or not. */
    public abstract void bind(T item, boolean checked, int position);

    public abstract void setChecked(boolean checked);
}
