package unnamed;

/**
 * When the current launch of the app began.
 */
public final class LaunchTimer {
    private static long launchTime;

    private LaunchTimer() {
    }

    public static void setLaunchTime(long time) {
        launchTime = time;
    }

    public static long getLaunchTime() {
        return launchTime;
    }
}
