package unnamed;

/**
 * An update message from the online config: its text, and the message-list tab it opens.
 */
public class UpdateInfo {

    public String content;
    public int type;

    public UpdateInfo(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
