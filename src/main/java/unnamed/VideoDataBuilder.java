package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

/**
 * Builds the video data of a card or ad card for the player, and the ad info shown with an ad
 * video.
 */
public final class VideoDataBuilder {

    private VideoDataBuilder() {
    }

    public static IVideoData build(Card card, IVideoData.VideoType type, boolean autoPlay, boolean playable) {
        IVideoData data = VideoDataConverter.convert(card, type, autoPlay);
        data.setPlayable(playable);
        return data;
    }

    public static IVideoData build(Card card, IVideoData.VideoType type, boolean autoPlay) {
        return VideoDataConverter.convert(card, type, autoPlay);
    }

    public static IVideoData buildWithType(Card card, IVideoData.VideoType type, boolean autoPlay) {
        return build(card, type, autoPlay);
    }

    /** Video data for a player that switches to the video: it starts selected. */
    public static IVideoData buildForSwitch(Card card, IVideoData.VideoType type, boolean autoPlay, boolean selected) {
        IVideoData data = build(card, type, autoPlay);
        data.setSelected(selected);
        return data;
    }

    public static IVideoData buildVideoData(AdvertisementCard ad, IVideoData.VideoType type, boolean autoPlay, boolean playable, boolean muted) {
        IVideoData data = build(ad, type, autoPlay, playable);
        data.setMuted(muted);
        return data;
    }

    public static IVideoData buildAdVideoData(Card card, IVideoData.VideoType type, boolean muted, boolean autoPlay) {
        IVideoData data = build(card, type, autoPlay);
        data.setMuted(muted);
        return data;
    }

    /** The ad info of an ad card: its template as the ad type and its action name as button text. */
    public static AdInfoData buildAdInfoData(AdvertisementCard ad, Context context) {
        AdInfoData info = new AdInfoData();
        if (ad != null) {
            info.setAdType(ad.getTemplate());
            info.setActionText(ad.actionName);
        }
        return info;
    }

    public static AdInfoData buildAdData(AdvertisementCard ad, Context context) {
        return buildAdInfoData(ad, context);
    }

    public static AdInfoData buildAdInfo(AdvertisementCard ad, Context context) {
        return buildAdInfoData(ad, context);
    }
}
