package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The immersive video page's list request: the video it opens with (and its source doc, whether it
 * came from the hot list), where it is shown, and the channel and group; videoPlayRequest carries
 * the parameters of that first video.
 */
public class ImmerseVideoRequest extends CardRequest {
    public final String docId;
    public final String srcDocId;
    public final boolean fromHot;
    public final String scene;
    public final Card card;
    public VideoPlayRequest videoPlayRequest;

    public ImmerseVideoRequest(String docId, String srcDocId, boolean fromHot, String scene, Card card,
                               String channelId, String channelFromId, String groupId) {
        super(null, channelId, channelFromId, groupId);
        this.docId = docId;
        this.srcDocId = srcDocId;
        this.fromHot = fromHot;
        this.scene = scene;
        this.card = card;
    }
}
