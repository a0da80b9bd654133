package unnamed;

/**
 * The hot focus card's list snaps its items to the start (see StartSnapHelper).
 */
public class HotFocusSnapHelper extends StartSnapHelper {
}
