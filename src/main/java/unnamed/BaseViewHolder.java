package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Card view holder with a short view lookup (findView) on the holder's item view.
 */
public class BaseViewHolder extends com.wellatro.terra.BaseViewHolder<Object> {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }
}
