package unnamed;

/**
 * The build type as the app's config states it.
 */
public final class BuildUtils {
    private BuildUtils() {
    }

    public static boolean isDebugBuild() {
        return AppConfig.debugBuild;
    }
}
