package unnamed;

/**
 * A news list view that is told when its page is shown, hidden or resumed.
 */
public interface NewsListPage {
}
