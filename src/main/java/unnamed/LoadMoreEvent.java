package unnamed;

/**
 * A fetched page that knows where in the local list its cards start, so cards added for it can be
 * put right after the old content.
 */
public interface LoadMoreEvent {
    int getEndPosition();
}
