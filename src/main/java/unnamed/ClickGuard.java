package unnamed;

/**
 * Drops a click that follows the previous one too quickly (within half a second).
 */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static boolean isRapidClick() {
        return TimeUtil.isFastClick(500L);
    }
}
