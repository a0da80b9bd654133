package unnamed;

/**
 * A screen that reports its page id (getValue) to the statistics, like HipuBaseActivity.
 */
public interface IPageStatLogger extends ValueSupplier {
}
