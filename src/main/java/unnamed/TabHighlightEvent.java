package unnamed;

/**
 * Asks the home tab to highlight (show) or not, and says whether the feed is scrolled beyond one
 * screen.
 */
public class TabHighlightEvent {
    public final boolean show;
    public final boolean exceedOneScreen;

    public TabHighlightEvent(boolean show, boolean exceedOneScreen) {
        this.show = show;
        this.exceedOneScreen = exceedOneScreen;
    }
}
