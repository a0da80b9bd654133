package unnamed;

/**
 * Build-wide switches of the news app.
 */
public class AppConstants {
    /** Debug builds mark their push tokens; release builds leave this off. */
    public static final boolean DEBUG_MODE = false;
}
