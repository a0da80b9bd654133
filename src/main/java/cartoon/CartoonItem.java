package cartoon;

/**
 * A comic chapter to open or download: the comic's id and the chapter.
 */
public class CartoonItem {

    public String bookId;
    public int chapterId;
}
