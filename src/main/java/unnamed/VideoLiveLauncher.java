/*
 * Narrows the page launcher's builder methods to return this type, so calls chain without casts.
 * It also adds id and channel aliases and start, which hands off to launch.
 */
package unnamed;

import android.content.Context;

/** Opens the vine page on a live video card, by the card's ids. */
public class VideoLiveLauncher extends VideoPageLauncher {

    public VideoLiveLauncher(Context context, int vineType) {
        super(context, vineType);
    }

    @Override
    public VideoLiveLauncher docId(String docId) {
        super.docId(docId);
        return this;
    }

    @Override
    public VideoLiveLauncher impId(String impId) {
        super.impId(impId);
        return this;
    }

    /**
     * Alias of docId: the card id becomes the id of the card played first.
     */
    public VideoLiveLauncher setId(String cardId) {
        docId(cardId);
        return this;
    }

    public VideoLiveLauncher channelId(String channelFromId) {
        channelFromId(channelFromId);
        return this;
    }

    public void start(Context context) {
        launch(context);
    }
}
