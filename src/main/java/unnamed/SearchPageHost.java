package unnamed;

/**
 * Marks an activity that hosts the search result pages.
 */
public interface SearchPageHost {
}
