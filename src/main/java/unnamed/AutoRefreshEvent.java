package unnamed;

/**
 * Posted (sticky) when the home feed has been idle long enough to offer a refresh; the home tab
 * shows its refresh badge.
 */
public class AutoRefreshEvent {
}
