package unnamed;

/**
 * Something attached to a short video (a topic or a talk) that is shown by its name and may carry
 * an action.
 */
public interface NamedItem {
    String getName();

    String getAction();

    void setAction(String action);
}
