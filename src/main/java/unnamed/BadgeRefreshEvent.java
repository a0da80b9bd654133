package unnamed;

/**
 * Asks the profile tab to read its badge count again.
 */
public class BadgeRefreshEvent {
}
