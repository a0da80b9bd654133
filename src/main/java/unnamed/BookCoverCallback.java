package unnamed;

/**
 * The download state drawn on a book cover, for the book whose key (its path's hash) is given;
 * starts as not downloading.
 */
public class BookCoverCallback extends BookState {

    public int key;

    public BookCoverCallback() {
    }

    public BookCoverCallback(int key) {
        this.key = key;
    }
}
