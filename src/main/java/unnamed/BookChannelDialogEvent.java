package unnamed;

/**
 * Asks the search result page to show (action 1) or dismiss (action 2) its book-channel dialog.
 */
public class BookChannelDialogEvent {
    public final int action;

    public BookChannelDialogEvent(int action) {
        this.action = action;
    }
}
