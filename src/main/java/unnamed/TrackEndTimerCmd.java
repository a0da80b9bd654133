package unnamed;

/**
 * Sleep timer that stops the player when the current track ends.
 */
public class TrackEndTimerCmd extends CountdownCommand {
    public TrackEndTimerCmd(String label) {
        super(label, 0, 1);
    }
}
