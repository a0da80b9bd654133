package unnamed;

/**
 * Where the refresh layout's header stands, read from the shared position (0 is at rest, the
 * header shows when the content is pulled down: positions above 0).
 */
public class HeaderHelper {
    private final PositionHelper position;
    private int height;
    private int refreshingPosition;

    public HeaderHelper(PositionHelper position) {
        this.position = position;
    }

    public void setHeaderHeight(int height) {
        this.height = height;
    }

    /** How far from rest the header stands while refreshing. */
    public void setRefreshingPosition(int refreshingPosition) {
        this.refreshingPosition = refreshingPosition;
    }

    private int shown() {
        return 1 * position.getCurrentPosition();
    }

    /** True when the header is hidden (the content at rest). */
    public boolean isAtTop() {
        return shown() <= 0;
    }

    public boolean isSettled() {
        return isAtTop();
    }

    /** True while the header is out. */
    public boolean isBusy() {
        return shown() > 0;
    }

    /** True when the header is out at least as far as its refreshing place. */
    public boolean isAtRefreshing() {
        return refreshingPosition > 0 && shown() >= refreshingPosition;
    }

    /** True when moving to {@code target} would pass rest the wrong way. */
    public boolean willOverTop(int target) {
        return target < 0;
    }
}
