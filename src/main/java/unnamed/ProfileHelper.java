package unnamed;

/**
 * Remembers when the Me page was last shown.
 */
public class ProfileHelper {

    public static void onVisible() {
        PrefsStore.putLong("profile_last_visible", System.currentTimeMillis());
    }
}
