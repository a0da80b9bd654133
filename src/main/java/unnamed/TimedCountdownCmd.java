package unnamed;

/**
 * Sleep timer that stops the player after the given seconds of play.
 */
public class TimedCountdownCmd extends CountdownCommand {
    public TimedCountdownCmd(String label, int seconds) {
        super(label, seconds, 0);
    }
}
