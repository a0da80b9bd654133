package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A doc was liked or disliked (or either was taken back): its new state and counts. sender is the
 * hash code of the view or helper that posted it, so that one can skip its own event.
 */
public class ThumbUpEvent implements IBaseEvent {
    private final int sender;
    private final String docId;
    private final boolean up;
    private final boolean down;
    private final int upCount;
    private final int downCount;

    public ThumbUpEvent(int sender, String docId, boolean up, boolean down, int upCount, int downCount) {
        this.sender = sender;
        this.docId = docId;
        this.up = up;
        this.down = down;
        this.upCount = upCount;
        this.downCount = downCount;
    }

    public String getDocId() { return docId; }
    public String getCardId() { return docId; }
    public boolean isUp() { return up; }
    public boolean isDown() { return down; }
    public int getUpCount() { return upCount; }
    public int getDownCount() { return downCount; }

    public boolean isSentBy(int senderHash) {
        return sender == senderHash;
    }

    public boolean isFromSender(int senderHash) {
        return isSentBy(senderHash);
    }

    public boolean isFromPanel(int panelHash) {
        return isSentBy(panelHash);
    }
}
