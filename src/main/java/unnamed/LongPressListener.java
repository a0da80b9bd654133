package unnamed;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

/**
 * Hears long presses on shelf books, which enter the shelf's edit mode.
 */
public interface LongPressListener {
    void onLongPress(BookImageView view);
}
