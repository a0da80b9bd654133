package unnamed;

/**
 * The play speeds and sleep timer choices that the Ximalaya player's sheets offer; speeds are in
 * percent of normal, in the order of their labels.
 */
public class XimalayaOptions {
    public static final String[] tempoLabels = TempoValues.AUDIO_TEMPO_TEXTS;
    public static final int[] tempoValues = {75, 100, 125, 150, 200};

    /** The "off" choice first; new options on every call. */
    public static TimerOption[] createTimerOptions() {
        return new TimerOption[]{
                new TimerOption("off", "不开启"),
                new TimerOption("track_end", "播完当前声音"),
                new TimerOption("15", "15分钟"),
                new TimerOption("30", "30分钟"),
                new TimerOption("60", "60分钟"),
                new TimerOption("90", "90分钟"),
        };
    }
}
