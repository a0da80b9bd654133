package unnamed;

/**
 * Posted when a news list scrolls past its first screen (1) or back to its top (2).
 */
public class FirstScreenEvent {
    public final int state;

    public FirstScreenEvent(int state) {
        this.state = state;
    }
}
