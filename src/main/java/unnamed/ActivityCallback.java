package unnamed;

/**
 * Marks the screens (article, channel list) that host pages reporting back to their activity.
 */
public interface ActivityCallback {
}
