package unnamed;

/**
 * Tabs of a pager tab strip.
 */
public class PagerTabs {

    /** A tab told how the pager moves: leaving and entering tabs by percent, and selection. */
    public interface OnPagerTabChangeListener {
        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
