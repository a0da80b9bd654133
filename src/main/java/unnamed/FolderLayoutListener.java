package unnamed;

/**
 * Hears the layout holding an open shelf folder.
 */
public interface FolderLayoutListener {
}
