package unnamed;

/**
 * Told whenever the content of a refresh layout moves.
 */
public interface ContentScrollListener {
    void onContentScroll();
}
