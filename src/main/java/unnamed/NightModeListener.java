package unnamed;

/**
 * Hears the switch between day and night mode (see NightModeObservable).
 */
public interface NightModeListener {
    void onNightModeChange(boolean isNightMode);
}
