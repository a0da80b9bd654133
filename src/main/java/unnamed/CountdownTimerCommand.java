package unnamed;

/**
 * The sleep timer's resting state: no time or track limit is set, so it never finishes; it only
 * gives the label shown for the timer (e.g. "定时关闭").
 */
public class CountdownTimerCommand extends TimerCommand {
    private final String title;

    public CountdownTimerCommand(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void onTrackComplete() {
    }

    public void setElapsedSeconds(int seconds) {
    }

    public boolean isFinished() {
        return false;
    }
}
