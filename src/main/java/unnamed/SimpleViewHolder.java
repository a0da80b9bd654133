package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain list holder: an empty placeholder row (made from a context), or a base for holders that
 * look their views up with findView.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(Context context) {
        this(new View(context));
    }

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }
}
