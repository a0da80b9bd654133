package unnamed;

/**
 * Hears the book grid of an open shelf folder.
 */
public interface FolderGridListener {
}
