package unnamed;

/**
 * A row of the comic detail and comment list: its view type and the data it shows.
 */
public class ViewItem<T> extends ComicCommentItem {
    public ViewItem(int viewType, T data) {
        super(viewType, data);
    }
}
