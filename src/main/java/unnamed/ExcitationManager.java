package unnamed;

/**
 * Whether the reward (excitation) box has something new to show, which the top bar marks.
 */
public class ExcitationManager {
    private static final ExcitationManager instance = new ExcitationManager();

    private boolean hasNew;

    public static ExcitationManager getInstance() {
        return instance;
    }

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
