package unnamed;

/**
 * Told which share target the user picked in the share panel.
 */
public interface OnShareClickListener {
    void onShareClick(int shareType);
}
