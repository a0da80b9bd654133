package unnamed;

/**
 * Told when the app starts, comes to the front and goes to the background.
 */
public interface AppStateListener {
    void onAppStart();

    void onAppForeground();

    void onAppBackground();
}
