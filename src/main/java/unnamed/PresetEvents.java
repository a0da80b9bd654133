package unnamed;

/**
 * Ids of the preset behaviour events (click, show, show sent at once).
 */
public class PresetEvents {
    public static final String CLICK_EVENT_ID = "click";
    public static final String SHOW_EVENT_ID = "show";
    public static final String SHOW_REALTIME_EVENT_ID = "show_realtime";
}
