package unnamed;

/**
 * Hears that the drag view has drawn (state 1: first frame).
 */
public interface DrawListener {
    void onDrawn(int state);
}
