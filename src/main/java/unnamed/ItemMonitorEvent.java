package unnamed;

/**
 * Tells the channel tab strip which tab position to watch.
 */
public class ItemMonitorEvent {
    public final int position;

    public ItemMonitorEvent(int position) {
        this.position = position;
    }
}
