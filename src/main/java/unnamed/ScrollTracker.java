package unnamed;

/**
 * The deepest point reached while scrolling the current article, for the read-progress log.
 */
public class ScrollTracker {
    private static int maxScrollY;

    public static void onScrolled(int scrollY) {
        maxScrollY = Math.max(maxScrollY, scrollY);
    }

    public static int getMaxScrollY() {
        return maxScrollY;
    }

    /** Starts over, for a new article or one with no measured content yet. */
    public static void reset() {
        maxScrollY = 0;
    }
}
