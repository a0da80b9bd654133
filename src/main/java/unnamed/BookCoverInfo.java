package unnamed;

/**
 * The book whose cover opens into the reader, and comes back to the shelf when it closes.
 */
public class BookCoverInfo {
    public String filePath;
    public String file;
    public String name;
    public String bookName;
    public String author;
    public String coverPath;
    public int bookId;
    public int type;
    public int resourceType;
    public boolean isFolder;
    /** Whether the cover animates on the way back. */
    public boolean animate;
}
