package unnamed;

/**
 * Something embedded in a document's page (such as a video or a card) that lays itself out again
 * when the page's width changes.
 */
public interface EmbedHolder {
    void refreshLayout();
}
