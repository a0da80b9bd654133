package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/** Helpers for video live cards in a list. */
public class VideoLiveCardHelper {

    /** A card can be shown when it has something to play: a stream, or a video of a player SDK. */
    public static boolean isPlayable(VideoLiveCard card) {
        return VideoLiveUtils.isLive(card)
                || (card != null && (!TextUtils.isEmpty(card.mSdkVideoId) || card.youkuCard != null));
    }
}
