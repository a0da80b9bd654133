package unnamed;

/**
 * A header tip view a refresh presenter drives (see RefreshHeaderTip).
 */
public interface RefreshHeaderTipView extends RefreshHeaderTip {
}
