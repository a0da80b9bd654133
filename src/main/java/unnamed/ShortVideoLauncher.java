package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens the short video (vine) page of a channel. */
public class ShortVideoLauncher extends VideoPageLauncher {

    public ShortVideoLauncher(Context context, int vineType) {
        super(context, vineType);
    }

    public ShortVideoLauncher setChannelId(String channelId) {
        channelFromId(channelId);
        return this;
    }

    /** No card to play first: the page starts from the top of the channel. */
    public ShortVideoLauncher withDefaults() {
        docId("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public ShortVideoLauncher prepare() {
        if (!intent.hasExtra(VineArgs.PLAY_CARD_ID)) {
            docId("");
        }
        return this;
    }

    public ShortVideoLauncher setCardId(String cardId) {
        docId(cardId);
        return this;
    }

    public ShortVideoLauncher setImpId(String impId) {
        impId(impId);
        return this;
    }
}
