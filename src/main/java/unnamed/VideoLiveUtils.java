package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/**
 * Helpers for video live cards.
 */
public class VideoLiveUtils {

    /** A live card is live while it carries a stream to play. */
    public static boolean isLive(VideoLiveCard card) {
        return card != null && (!TextUtils.isEmpty(card.videoUrl)
                || (card.videoUrls != null && !card.videoUrls.isEmpty()));
    }
}
