package unnamed;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;

/**
 * Hears the layout holding an open shelf folder.
 */
public interface FolderLayoutListener {
    /** A touch outside the open panel of the layout. */
    void onDismiss(BookShelfFrameLayout layout);
}
