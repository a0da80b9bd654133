package unnamed;

/**
 * Which video view holds playback now; reset when a view's surface comes up outside a running
 * playback, so no stale owner is kept.
 */
public class PlaybackCoordinator {
    private static final PlaybackCoordinator INSTANCE = new PlaybackCoordinator();
    private Object owner;

    public static PlaybackCoordinator getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        owner = null;
    }
}
