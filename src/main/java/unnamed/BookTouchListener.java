package unnamed;

/**
 * Hears touches on a shelf book view (set by its owner).
 */
public interface BookTouchListener {
}
