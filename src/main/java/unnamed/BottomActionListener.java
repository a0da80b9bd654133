package unnamed;

/**
 * Hears the actions of the shelf's bottom bar (set by its owner).
 */
public interface BottomActionListener {
    /** action is the tapped button's tag: 1 delete, 2 move, 3 detail, 11 desktop, 12 sort. */
    void onMenuClick(int action);
}
