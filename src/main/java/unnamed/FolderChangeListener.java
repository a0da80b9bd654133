package unnamed;

/**
 * Hears that a shelf folder changed, with its id.
 */
public interface FolderChangeListener {
    void onFolderChanged(String folderId);
}
