package unnamed;

/**
 * Switch for the lock-screen news setting; off until the server config (its "lock_screen_feature"
 * block, ConfigManager) turns it on.
 */
public class LockScreenFeature {

    public LockScreenFeature() {
    }

    public boolean isEnabled() {
        return ConfigManager.getInt("lock_screen_feature", "enable", 0) == 1;
    }
}
