package unnamed;

/**
 * Marks an activity that hosts feed pages, which find their host through this type.
 */
public interface ActivityHost {
}
