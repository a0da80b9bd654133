package unnamed;

/**
 * A screen that tells which page type it is, for the action reports.
 */
public interface PageTypeProvider {
    int getValue();
}
