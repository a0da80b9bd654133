package unnamed;

/**
 * While set, promotional dialogs (app recommendations and the like) are not shown, e.g. because
 * another popup or a launch flow is on screen.
 */
public class ShowBlocker {
    private static volatile boolean blocking;

    public static boolean isBlocking() {
        return blocking;
    }

    public static void setBlocking(boolean block) {
        blocking = block;
    }
}
