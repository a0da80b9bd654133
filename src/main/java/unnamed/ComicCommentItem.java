package unnamed;

/**
 * One row of the comic comment list: its view type and what it shows (a comment, a section, the
 * album...).
 */
public class ComicCommentItem {
    public final int viewType;
    public final Object data;

    public ComicCommentItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }
}
