/*
 * Maps a card to a new VideoData, picking url, duration and cover by the card's class, with
 * overloads that fix the video type or the autoPlay flag. The list helpers convert each card in
 * order with autoPlay off.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns cards into the video data the player plays: url, cover, title, duration from the card.
 */
public final class VideoDataConverter {

    private VideoDataConverter() {
    }

    public static IVideoData convert(Card card, IVideoData.VideoType type, boolean autoPlay) {
        // A null card yields the nullable empty data rather than null.
        if (card == null) {
            return VideoDataFactory.createEmpty();
        }
        VideoData data = new VideoData();
        data.setCard(card);
        data.setVideoType(type);
        data.setAutoPlay(autoPlay);
        data.setVideoId(card.id);
        data.setTitle(card.title);
        data.setCoverUrl(card.image);
        // Every converted card starts playable; callers can override it with setPlayable.
        data.setPlayable(true);
        // The first matching class wins, so the branch order decides which url and duration fields
        // are used.
        if (card instanceof BaseVideoLiveCard) {
            BaseVideoLiveCard video = (BaseVideoLiveCard) card;
            data.setVideoUrl(video.videoUrl);
            // Duration is the card's value times 1000, e.g. 30 becomes 30000.
            data.setDuration(video.videoDuration * 1000L);
            // The card image set above stays unless this cover is non-empty.
            if (!TextUtils.isEmpty(video.mCoverPicture)) {
                data.setCoverUrl(video.mCoverPicture);
            }
        } else if (card instanceof AdvertisementCard) {
            AdvertisementCard ad = (AdvertisementCard) card;
            data.setVideoUrl(ad.videoUrl);
            data.setDuration(ad.videoDuration * 1000L);
        } else {
            // Other cards take their plain url and keep duration 0.
            data.setVideoUrl(card.url);
        }
        return data;
    }

    public static IVideoData convert(Card card, IVideoData.VideoType type) {
        return convert(card, type, false);
    }

    public static IVideoData convert(Card card, boolean autoPlay) {
        return convert(card, IVideoData.VideoType.FLOW, autoPlay);
    }

    public static IVideoData toVideoData(Card card, IVideoData.VideoType type, boolean autoPlay) {
        return convert(card, type, autoPlay);
    }

    public static IVideoData fromLiveCard(Card card) {
        return convert(card, IVideoData.VideoType.ARTICLE_STICK, true);
    }

    public static IVideoData fromLiveCardStick(Card card) {
        return convert(card, IVideoData.VideoType.ARTICLE_STICK_V2, true);
    }

    public static List<IVideoData> convert(List<? extends Card> cards) {
        return convertAll(cards, IVideoData.VideoType.FLOW);
    }

    public static List<IVideoData> relatedFrom(List<? extends Card> cards) {
        return convertAll(cards, IVideoData.VideoType.ARTICLE_STICK);
    }

    public static List<IVideoData> relatedFromV2(List<? extends Card> cards) {
        return convertAll(cards, IVideoData.VideoType.ARTICLE_STICK_V2);
    }

    private static List<IVideoData> convertAll(List<? extends Card> cards, IVideoData.VideoType type) {
        List<IVideoData> list = new ArrayList<>();
        // A null list gives an empty list; null cards inside become empty entries, so the sizes
        // match.
        if (cards != null) {
            for (Card card : cards) {
                list.add(convert(card, type, false));
            }
        }
        return list;
    }
}
