package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/** base holder class for any views to add to a list */
public abstract class RecyclerViewHolderBase extends RecyclerView.ViewHolder {
    /**
     * The root view of the item, kept so findView can look up children within it.
     */
    protected View contentView;

    public RecyclerViewHolderBase(View contentView) {
        super(contentView);
        this.contentView = contentView;
    }

    /** Get concrete view out of contentView */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        // The cast is unchecked; a wrong target type fails at the caller's assignment.
        return (V) contentView.findViewById(id);
    }
}
