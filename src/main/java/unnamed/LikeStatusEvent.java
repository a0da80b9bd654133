package unnamed;

/**
 * The like state of a doc as the news page last set it (posted sticky).
 */
public class LikeStatusEvent extends LikeEvent {
    public LikeStatusEvent(String docId, boolean isLike, int likeCount) {
        super(docId, isLike, likeCount);
    }
}
