package unnamed;

import android.view.ViewGroup;

/**
 * Tells a list adapter the view type of an item and makes the holder of a view type.
 */
public interface ViewHolderCreator {
    CardViewHolder createViewHolder(ViewGroup parent, int viewType);

    int getItemType(Object item);
}
