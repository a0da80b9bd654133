/*
 * Reports restricted mode by asking AppModeUtil and returning its answer unchanged.
 */
package unnamed;

/**
 * See AppModeUtil.
 */
public class AppModeHelper {

    public static boolean isRestrictedMode() {
        return AppModeUtil.isLimitedMode();
    }
}
