package unnamed;

/**
 * Hears that a book dragged inside a folder was dropped.
 */
public interface BookDropListener extends DropListener {
}
