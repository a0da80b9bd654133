package unnamed;

/**
 * A scaling video ad card of the feed (the one with ad id aid) is to grow (action 0) or shrink
 * back (action 1).
 */
public class AdScaleEvent {
    public final long aid;
    public final int action;

    public AdScaleEvent(long aid, int action) {
        this.aid = aid;
        this.action = action;
    }
}
