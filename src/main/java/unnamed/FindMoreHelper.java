package unnamed;

/**
 * Snap helper of a horizontal card list that may end in a "find more" item (see StartSnapHelper).
 */
public class FindMoreHelper extends StartSnapHelper {
}
