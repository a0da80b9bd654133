package unnamed;

/**
 * Loads the messages of one message page.
 */
public interface MessagePresenter {
    void start();

    void destroy();
}
