package unnamed;

/**
 * Posted when a book was added to the shelf elsewhere, so an open shelf shows it.
 */
public class BookShelfAddEvent {
    private final BookShelfItem book;

    public BookShelfAddEvent(BookShelfItem book) {
        this.book = book;
    }

    public BookShelfItem getBook() {
        return book;
    }
}
