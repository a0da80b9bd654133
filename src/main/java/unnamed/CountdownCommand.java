package unnamed;

/**
 * Sleep timer of the audio player: finished once the given seconds have been played or the given
 * number of tracks has ended. With neither set it is the "off" choice: it never finishes and has
 * an empty title.
 */
public class CountdownCommand extends TimerCommand {
    private final String label;
    private final int seconds;
    private final int tracks;
    private int elapsedSeconds;
    private int completedTracks;

    public CountdownCommand(String label, int seconds, int tracks) {
        this.label = label;
        this.seconds = seconds;
        this.tracks = tracks;
    }

    @Override
    public String getTitle() {
        return seconds == 0 && tracks == 0 ? "" : label;
    }

    @Override
    public String getDisplayText() {
        return label;
    }

    @Override
    public void onTrackComplete() {
        completedTracks++;
    }

    /** Adds seconds played since the last call. */
    @Override
    public void setElapsedSeconds(int seconds) {
        elapsedSeconds += seconds;
    }

    @Override
    public boolean isFinished() {
        return (seconds > 0 && elapsedSeconds >= seconds) || (tracks > 0 && completedTracks >= tracks);
    }
}
