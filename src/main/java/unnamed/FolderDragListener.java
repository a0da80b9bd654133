package unnamed;

/**
 * Hears that a book was dragged out of an open folder on the shelf.
 */
public interface FolderDragListener extends FolderDragOutListener {
}
