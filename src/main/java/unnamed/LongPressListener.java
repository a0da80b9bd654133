package unnamed;

/**
 * Hears long presses on shelf books, which start a drag.
 */
public interface LongPressListener {
}
