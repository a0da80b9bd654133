package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the simple lists; made from a view, from a layout inflated into the parent, or,
 * for rows an adapter does not know, from an empty view that shows nothing.
 */
public class BaseCommentViewHolder extends RecyclerView.ViewHolder {

    public BaseCommentViewHolder(View itemView) {
        super(itemView);
    }

    public BaseCommentViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseCommentViewHolder(Context context) {
        this(new View(context));
    }
}
