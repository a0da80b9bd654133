package unnamed;

/**
 * Told when the soft keyboard shows or hides, and its height.
 */
public interface KeyboardListener {
    void onVisibilityChanged(boolean visible);

    void onHeightChanged(int height);
}
