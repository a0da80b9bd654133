package unnamed;

import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The little videos being published. Queued ones get a card that the video channel shows in front
 * of its list while they upload; a refresh of the channel drops the cards of finished uploads (the
 * server lists them by then).
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    private final List<UploadVideoCard> cards = new CopyOnWriteArrayList<>();
    private String callbackName;

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /** Publishes in the foreground: no card, the callback (with that tag) follows the upload. */
    public UploadLittleVideoTask upload(PublishVideoInfo info, Map<String, Object> extraInfo, String tag,
                                        UploadTask.UploadTaskCallback callback) {
        UploadLittleVideoTask task = new UploadLittleVideoTask(info, extraInfo);
        task.addCallback(callback);
        task.start();
        return task;
    }

    /** Publishes in the background with a card in the video channel. */
    public UploadVideoCard enqueue(PublishVideoInfo info, Map<String, Object> extraInfo) {
        UploadLittleVideoTask task = new UploadLittleVideoTask(info, extraInfo);
        UploadVideoCard card = new UploadVideoCard(info, task);
        cards.add(card);
        task.start();
        return card;
    }

    /** The page function told of a finished background upload (none until a page names one). */
    public String getCallbackName() {
        return callbackName;
    }

    public List<UploadVideoCard> getCards() {
        return new ArrayList<>(cards);
    }

    /** The cards to show when the channel list cannot be loaded. */
    public List<UploadVideoCard> getCachedCards() {
        return getCards();
    }

    public void removeTask(UploadLittleVideoTask task) {
        for (UploadVideoCard card : cards) {
            if (card.getUploadLittleVideoTask() == task) {
                cards.remove(card);
            }
        }
    }

    /** Drops the cards of the uploads that have finished. */
    public void resetUploadState() {
        for (UploadVideoCard card : cards) {
            if (card.getUploadLittleVideoTask().isSucceed()) {
                cards.remove(card);
            }
        }
    }
}
