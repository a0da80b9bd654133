package unnamed;

/**
 * A layer over a screen that gets the back key first; true when it consumed it.
 */
public interface OnBackPressListener {
    boolean onBackPressed();
}
