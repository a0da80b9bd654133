package unnamed;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

/**
 * Hears that a book was dragged out of its folder.
 */
public interface FolderDragOutListener {
    void onDragOut(BookHolder book, BookDragView dragView);
}
