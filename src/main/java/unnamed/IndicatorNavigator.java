package unnamed;

/**
 * Follows a view pager for its tab strip: tells which tab became selected or unselected, and,
 * while swiping, how far the current tab is left and the next one entered (0 to 1).
 */
public class IndicatorNavigator {
    private PageCallback callback;
    private int count;
    private int selected = -1;
    private int scrollState;

    /** Callbacks get the tab index and the number of tabs. */
    public interface PageCallback {
        /** The tab became the selected one. */
        void onItemAttached(int tab, int count);

        /** The tab is entered by {@code percent} while swiping. */
        void onItemScrolled(int tab, int count, float percent, boolean selected);

        /** The tab is no longer the selected one. */
        void onItemDetached(int tab, int count);

        /** The tab is left by {@code percent} while swiping. */
        void onItemSettled(int tab, int count, float percent, boolean scrolled);
    }

    public void attach(PageCallback callback) {
        this.callback = callback;
    }

    public void setCount(int count) {
        this.count = count;
        if (selected >= count) {
            selected = -1;
        }
    }

    public void onPageSelected(int position) {
        if (callback == null || position == selected) {
            return;
        }
        if (selected >= 0 && selected < count) {
            callback.onItemDetached(selected, count);
        }
        selected = position;
        callback.onItemAttached(position, count);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (callback == null || scrollState == 0 || position < 0 || position >= count) {
            return;
        }
        callback.onItemSettled(position, count, positionOffset, true);
        if (position + 1 < count) {
            callback.onItemScrolled(position + 1, count, positionOffset, position + 1 == selected);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
