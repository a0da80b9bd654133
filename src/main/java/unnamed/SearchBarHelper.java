package unnamed;

/**
 * Per-container state of the top bar's search box: the hints it rotates through and which one
 * shows.
 */
public class SearchBarHelper {
    private String[] hints = new String[0];
    private int current;

    public void setHints(String[] hints) {
        this.hints = hints == null ? new String[0] : hints;
        current = 0;
    }

    /** The next hint, going round; "" when there are none. */
    public String nextHint() {
        if (hints.length == 0) {
            return "";
        }
        String hint = hints[current];
        current = (current + 1) % hints.length;
        return hint;
    }
}
