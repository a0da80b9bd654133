package unnamed;

/**
 * The list page that last refreshed or loaded (by its view's simple name), for crash and log context.
 */
public class PageStateRecorder {
    private static volatile String lastPage;

    public static void record(String page) {
        lastPage = page;
    }
}
