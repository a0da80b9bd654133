package unnamed;

/**
 * Sleep timer of a custom length (picked in hours and minutes) that stops the player after that
 * many seconds of play.
 */
public class ElapsedCountdownCmd extends CountdownCommand {
    public ElapsedCountdownCmd(String label, int seconds) {
        super(label, seconds, 0);
    }
}
