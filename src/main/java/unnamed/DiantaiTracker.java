package unnamed;

/**
 * Reports visits to the radio ("电台") channel.
 */
public class DiantaiTracker {

    public static void reportEnter() {
        EventTracker.trackEvent(null, "diantai_enter");
    }
}
