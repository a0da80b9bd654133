package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row made from a layout inflated into its parent; it keeps the action helper it was given
 * (may be null).
 */
public class CardViewHolderBase extends RecyclerView.ViewHolder {
    protected final Object actionHelper;

    public CardViewHolderBase(Object actionHelper, int layoutRes, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        this.actionHelper = actionHelper;
    }
}
