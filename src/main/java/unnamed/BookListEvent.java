package unnamed;

import java.util.List;

/**
 * Posted when books were added to the shelf, with the books the shelf api returned.
 */
public class BookListEvent {
    public final List<BookShelfItem> bookList;

    public BookListEvent(List<BookShelfItem> bookList) {
        this.bookList = bookList;
    }
}
