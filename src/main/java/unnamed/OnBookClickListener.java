package unnamed;

/**
 * Hears a click on a shelf book, with the book's path.
 */
public interface OnBookClickListener {
    void onBookClick(String bookPath);
}
