package unnamed;

/**
 * The sleep timer choices of the audio player, the "off" choice first.
 */
public class AudioTimerOptions {

    public static CountdownCommand off() {
        return new CountdownCommand("不开启", 0, 0);
    }

    /** New timers on every call, so a choice starts counting from zero. */
    public static TimerCommand[] getAll() {
        return new TimerCommand[]{
                off(),
                new CountdownCommand("播完当前声音", 0, 1),
                new CountdownCommand("15分钟", 15 * 60, 0),
                new CountdownCommand("30分钟", 30 * 60, 0),
                new CountdownCommand("60分钟", 60 * 60, 0),
                new CountdownCommand("90分钟", 90 * 60, 0),
        };
    }
}
