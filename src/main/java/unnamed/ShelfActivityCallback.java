package unnamed;

import android.view.ViewGroup;

/**
 * Implemented by an activity that hosts the book shelf: gives the view group the shelf draws its drag layer on.
 */
public interface ShelfActivityCallback {
    ViewGroup getRootGroup();
}
