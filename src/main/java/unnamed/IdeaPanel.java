package unnamed;

/**
 * The idea panel under the page (ideas of the page's paragraphs).
 */
public class IdeaPanel {

    public enum State {
        HIDDEN, SHOWN
    }
}
