package unnamed;

/**
 * Switch for the lock-screen news page (before Android Q); off until the server config (its
 * "lock_screen_plugin" block, ConfigManager) turns it on.
 */
public class LockScreenPlugin {

    public LockScreenPlugin() {
    }

    public boolean isEnabled() {
        return ConfigManager.getInt("lock_screen_plugin", "enable", 0) == 1;
    }
}
