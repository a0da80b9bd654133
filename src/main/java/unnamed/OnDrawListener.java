package unnamed;

/**
 * Hears that a book view has drawn (state 1: first frame).
 */
public interface OnDrawListener {
    void onDrawn(int state);
}
