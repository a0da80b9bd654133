package unnamed;

import android.view.ViewGroup;

/**
 * Makes the view holders of one item class: which holder class an item needs, all the holder
 * classes it can make, and the holder itself.
 */
public interface ViewHolderFactory<Item> {
    CardViewHolder create(ViewGroup parent, Class cardVHClass);

    Class<?> getItemClass();

    Class<?> getViewHolderClass(Item itemData);

    Class<?>[] getViewHolderClassList();
}
