package unnamed;

/**
 * Asked by a "load more" row for the next items.
 */
public interface LoadMoreCallback {
    void loadMore();
}
