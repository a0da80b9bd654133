package unnamed;

/**
 * Marks the docs opened from the message center as read, in the account's read list.
 */
public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void markCardRead(String docId) {
        AccountManager2.getInstance().markRead(docId, null);
    }
}
