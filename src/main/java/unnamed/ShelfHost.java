package unnamed;

/**
 * The screen that holds the book shelf fragment (set with BookShelfFragment.setShelfHost).
 */
public interface ShelfHost {
}
