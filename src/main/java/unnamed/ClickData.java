package unnamed;

/**
 * The touch of one click on a video or ad view, collected as it happens: the ad click monitor
 * data plus the down and up times and the size of the view clicked, and a reset for the next click.
 */
public class ClickData extends com.wellatro.ad.monitor.ClickData {
    private int viewWidth;
    private int viewHeight;

    public ClickData setDownTime(long time) {
        setStartTime(time);
        return this;
    }

    public ClickData setUpTime(long time) {
        setEndTime(time);
        return this;
    }

    public ClickData setViewWidth(int width) {
        this.viewWidth = width;
        return this;
    }

    public ClickData setViewHeight(int height) {
        this.viewHeight = height;
        return this;
    }

    /** Clears the touch, keeping nothing from the previous click. */
    public void reset() {
        setClickType(null);
        setDownX(0);
        setDownY(0);
        setUpX(0);
        setUpY(0);
        setStartTime(0);
        setEndTime(0);
        setWidth(0);
        setHeight(0);
        viewWidth = 0;
        viewHeight = 0;
    }
}
