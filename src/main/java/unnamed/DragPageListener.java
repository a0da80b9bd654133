package unnamed;

/**
 * Hears the page turns of a book dragged inside a folder.
 */
public interface DragPageListener extends PageListener {
}
