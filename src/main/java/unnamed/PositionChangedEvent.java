package unnamed;

/**
 * The immersive video list moved its current video to this position (after its data changed).
 */
public class PositionChangedEvent {
    public final int position;

    public PositionChangedEvent(int position) {
        this.position = position;
    }
}
