package unnamed;

/**
 * The download state drawn on a book cover; starts with the given status.
 */
public class BookCoverCallback extends BookState {

    public BookCoverCallback() {
    }

    public BookCoverCallback(int status) {
        this.status = status;
    }
}
