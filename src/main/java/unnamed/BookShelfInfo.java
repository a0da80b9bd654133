package unnamed;

/**
 * Shelf state of a book drawn on its cover (download or update state).
 */
public class BookShelfInfo {
    public int state;
}
