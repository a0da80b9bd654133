package unnamed;

/**
 * Hears the page turns of a dragged book reaching a screen edge.
 */
public interface PageListener {
}
