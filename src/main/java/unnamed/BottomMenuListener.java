package unnamed;

/**
 * Hears the menu of the shelf's bottom bar in edit mode.
 */
public interface BottomMenuListener extends BottomActionListener {
}
