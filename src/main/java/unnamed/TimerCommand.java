package unnamed;

/**
 * A sleep timer setting of the audio player: its label, and whether it has run out, counted in
 * played seconds or finished tracks.
 */
public abstract class TimerCommand {

    public abstract String getTitle();

    public abstract void onTrackComplete();

    public abstract void setElapsedSeconds(int seconds);

    public abstract boolean isFinished();

    /** The text shown for the timer; its label unless a kind of timer shows more. */
    public String getDisplayText() {
        return getTitle();
    }
}
