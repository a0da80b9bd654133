package unnamed;

/**
 * A shelf panel action is pending for the book being closed (it is then not removed from the database).
 */
public class ShelfPanelState {

    public static final ShelfPanelState INSTANCE = new ShelfPanelState();
    public volatile boolean pending;

    public static ShelfPanelState getInstance() {
        return INSTANCE;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
