package unnamed;

/**
 * Player switches for this run: whether a page's video starts by itself, and whether the player
 * settings apply at all (pages opened from a browser turn them off).
 */
public class PlayerSettings {
    private static final PlayerSettings INSTANCE = new PlayerSettings();
    private static volatile boolean enabled = true;
    private volatile boolean autoPlay;

    public static PlayerSettings getInstance() {
        return INSTANCE;
    }

    public static void setEnabled(boolean enabled) {
        PlayerSettings.enabled = enabled;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
