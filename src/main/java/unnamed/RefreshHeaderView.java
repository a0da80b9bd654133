package unnamed;

/**
 * A header view a refresh presenter drives (see RefreshHeader).
 */
public interface RefreshHeaderView extends RefreshHeader {
}
