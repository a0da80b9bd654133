/*
 * Immutable value holder for one tap: the touch-down and touch-up points, the start and end
 * timestamps, the tapped view's width and height, and a click type. Everything is set once in the
 * constructor and read back through getters.
 */
package unnamed;

/**
 * Where and when an ad view was tapped (pixels and milliseconds), and the view's size, as a
 * third-party ad's click report wants them.
 */
public class ThirdClickParams {
    /**
     * The down point and the up point are stored separately, so a reader can work out how far the
     * finger moved between them.
     */
    private final int downX;
    private final int downY;
    private final int upX;
    private final int upY;
    /**
     * The class does not check that endTime is at or after startTime.
     */
    private final long startTime;
    private final long endTime;
    private final int width;
    private final int height;
    /**
     * Passed through unchanged, with no range check.
     */
    private final int clickType;

    /**
     * Nothing is validated. Because most arguments are ints in a fixed order (down, up, times,
     * size, type), swapped arguments still compile without error.
     */
    public ThirdClickParams(int downX, int downY, int upX, int upY, long startTime, long endTime,
                            int width, int height, int clickType) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.startTime = startTime;
        this.endTime = endTime;
        this.width = width;
        this.height = height;
        this.clickType = clickType;
    }

    public int getDownX() { return downX; }
    public int getDownY() { return downY; }
    public int getUpX() { return upX; }
    public int getUpY() { return upY; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getClickType() { return clickType; }
}
