package unnamed;

/**
 * Marks a float child that lives in the page layout itself: a float view leaves it out when it
 * takes a new list of children.
 */
public interface FixedChild {
}
