package unnamed;

/**
 * Hears that a dragged book was dropped.
 */
public interface DropListener {
    void onDrop();
}
