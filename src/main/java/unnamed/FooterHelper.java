package unnamed;

/**
 * Where the refresh layout's footer stands, read from the shared position (0 is at rest, the
 * footer shows when the content is pulled up: positions below 0).
 */
public class FooterHelper {
    private final PositionHelper position;
    private int height;
    private int loadingPosition;

    public FooterHelper(PositionHelper position) {
        this.position = position;
    }

    public void setFooterHeight(int height) {
        this.height = height;
    }

    /** How far from rest the footer stands while loading. */
    public void setLoadingPosition(int loadingPosition) {
        this.loadingPosition = loadingPosition;
    }

    private int shown() {
        return -1 * position.getCurrentPosition();
    }

    /** True when the footer is hidden (the content at rest). */
    public boolean isAtBottom() {
        return shown() <= 0;
    }

    public boolean isSettled() {
        return isAtBottom();
    }

    /** True while the footer is out. */
    public boolean isBusy() {
        return shown() > 0;
    }

    /** True when the footer is out at least as far as its loading place. */
    public boolean isAtLoading() {
        return loadingPosition > 0 && shown() >= loadingPosition;
    }

    /** True when moving to {@code target} would pass rest the wrong way. */
    public boolean willOverBottom(int target) {
        return target > 0;
    }
}
