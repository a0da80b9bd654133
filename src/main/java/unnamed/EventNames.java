package unnamed;

/**
 * Names of the behaviour events the reader sends.
 */
public class EventNames {
    public static final String EXPOSE = "expose";
    public static final String NORMAL_EVENT = "normal_event";
    public static final String SHELF_EVENT = "shelf_event";
}
