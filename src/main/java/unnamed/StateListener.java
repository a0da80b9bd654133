package unnamed;

/**
 * Hears state changes of a shelf book view (set by its owner).
 */
public interface StateListener {
}
