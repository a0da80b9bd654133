package unnamed;

/** Remembers when the insight page was last shown to the user and how often. */
public enum VisibleReportManager {
    INSTANCE;

    private long lastVisibleTime;
    private int visibleCount;

    public void onVisible() {
        lastVisibleTime = System.currentTimeMillis();
        visibleCount++;
    }
}
