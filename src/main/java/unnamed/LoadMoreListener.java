package unnamed;

/**
 * Told by the refresh layout when the list has been pulled up (or scrolled to its end) for the
 * next page.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
