package unnamed;

/**
 * Asks the home channel page to switch to its Insight tab.
 */
public class InsightPositionEvent {
}
