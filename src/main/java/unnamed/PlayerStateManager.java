package unnamed;

/**
 * The key of the host whose players are active (-1 for none).
 */
public class PlayerStateManager {
    private static final PlayerStateManager INSTANCE = new PlayerStateManager();
    private int activeKey = -1;

    public static PlayerStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateActiveKey(int key) {
        activeKey = key;
    }

    /** Only the active host can give up its key. */
    public synchronized void clearActiveKey(int key) {
        if (activeKey == key) {
            activeKey = -1;
        }
    }
}
