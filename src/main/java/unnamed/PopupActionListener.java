package unnamed;

/** Told which entry of a post's menu (PopupMenuHelper) the user chose. */
public interface PopupActionListener {
    void onAction(int action, int position, Feed feed);

    /** The menu closed (chosen or touched outside). */
    void onDismiss();
}
