package unnamed;

/**
 * Hears the actions of the shelf's bottom bar (set by its owner).
 */
public interface BottomActionListener {
}
