package unnamed;

/**
 * A filter holder told when the user has finished choosing in its menu.
 */
public interface FilterCallback extends FilterListener {
}
