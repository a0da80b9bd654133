package unnamed;

/**
 * A page that handles the back key itself; true when it did. Pages name the method in several
 * ways; each one hands on to the next, so a page that implements any one of them is asked.
 */
public interface BackHandler {

    default boolean handleBack() {
        return onBackPressed();
    }

    default boolean onBackPressed() {
        return handleBackPressed();
    }

    default boolean handleBackPressed() {
        return false;
    }
}
