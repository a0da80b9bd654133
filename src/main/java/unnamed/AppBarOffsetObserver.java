package unnamed;

/**
 * A page under a collapsing app bar that wants to know the bar's state: 0 fully collapsed, 1
 * fully expanded, 2 in between.
 */
public interface AppBarOffsetObserver {
    void notifyAppBarVerticalOffset(int state);
}
