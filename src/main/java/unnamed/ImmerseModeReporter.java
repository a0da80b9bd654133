package unnamed;

/**
 * Reports the display mode (0 day, 1 night) in which the immersive video page was left.
 */
public final class ImmerseModeReporter {
    private static final ImmerseModeReporter INSTANCE = new ImmerseModeReporter();

    public static ImmerseModeReporter getInstance() {
        return INSTANCE;
    }

    public void reportMode(int mode) {
        new ReportEvent.Builder(2502).addCustomParam("immerse_night_mode", mode).submit();
    }
}
