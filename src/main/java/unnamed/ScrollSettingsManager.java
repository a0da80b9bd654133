package unnamed;

/**
 * Whether the popular list is scrolled well past its top (then the bottom tab offers "back to top").
 */
public class ScrollSettingsManager {
    private static final ScrollSettingsManager instance = new ScrollSettingsManager();
    private boolean scrolledPastTop;

    public static ScrollSettingsManager getInstance() {
        return instance;
    }

    public void setScrolledPastTop(boolean scrolledPastTop) {
        this.scrolledPastTop = scrolledPastTop;
    }

    public boolean isScrolledPastTop() {
        return scrolledPastTop;
    }
}
