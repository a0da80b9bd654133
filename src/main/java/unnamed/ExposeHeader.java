package unnamed;

/**
 * A refresh header with an exposed part that may stay on screen: always, when it is added to the
 * refresh layout, or after a refresh completes.
 */
public interface ExposeHeader {

    boolean alwaysShowExpose();

    boolean showExposeOnAddToRefreshLayout();

    boolean showExposeAfterRefreshComplete();
}
