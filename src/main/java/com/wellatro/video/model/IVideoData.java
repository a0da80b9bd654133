/*
 * Declares the data contract for one video item as the player sees it. It covers what to play: id,
 * URL, sources with an index and count, and quality. It covers playback state: positions,
 * duration, paused, muted, complete, selected, full screen, and retry and play counts. It also
 * covers display data, ad and inter-video ad data, the feed card the item belongs to, and links to
 * a parent, a next video and related videos. Besides accessors it declares only reset and release,
 * whose effects are left to implementations.
 */
package com.wellatro.video.model;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdInfoData;
import unnamed.InterVideoInfo;
import unnamed.VideoDataBase;

public interface IVideoData extends VideoDataBase {
    boolean isAutoPlay();

    void setVideoId(String videoId);

    void setInterAdData(InterVideoInfo interVideoInfo);

    void setDuration(long duration);

    void setFileSize(long fileSize);

    List<VideoSource> getVideoSources();

    String getChannelId();

    void setParentVideo(IVideoData parentVideo);

    /**
     * Neither reset nor release says in the interface which fields it clears or whether linked
     * parent, next or related videos are touched, so callers depend on the implementation for
     * that.
     */
    void reset();

    void release();

    void setNextVideo(IVideoData nextVideo);

    List<IVideoData> getRelatedVideos();

    void setVideoSources(List<VideoSource> videoSources);

    void setSelected(boolean selected);

    boolean isSelected();

    /**
     * Both isLive and isLiveStream are declared, and the interface does not tie their answers
     * together, so an implementation may return different values for them.
     */
    boolean isLive();

    boolean isPlayable();

    VideoType getVideoType();

    void setLastPlayedPosition(long position);

    String getTitle();

    void setAutoPlay(boolean autoPlay);

    /**
     * Several positions are declared: getPlayedPosition, getCurrentPosition with
     * setCurrentPosition, and setLastPlayedPosition, which has no getter of that name; getDuration
     * and getVideoDuration are also separate, and nothing here links any of these values.
     */
    long getPlayedPosition();

    String getDescription();

    void setMuted(boolean muted);

    int getPlayCount();

    IVideoData getNextVideo();

    void setPaused(boolean paused);

    boolean isFullScreen();

    void setQuality(int quality);

    AdInfoData getAdInfoData();

    void setIndex(int index);

    String getCoverUrl();

    void setStartTime(long startTime);

    String getShareUrl();

    boolean isVertical();

    String getOriginalUrl();

    void setCoverUrl(String coverUrl);

    int getSourceIndex();

    boolean isDownloaded();

    void setTitle(String title);

    void setVideoUrl(String videoUrl);

    Card getCard();

    long getCurrentPosition();

    long getDuration();

    float getRotation();

    String getType();

    long getVideoDuration();

    String getVideoUrl();

    int getRetryCount();

    void setRetryCount(int retryCount);

    long getPublishTime();

    boolean isAd();

    boolean isComplete();

    boolean isInterAd();

    void setShareUrl(String shareUrl);

    void setDescription(String description);

    InterVideoInfo getInterAdData();

    void setRelatedVideos(List<IVideoData> relatedVideos);

    String getChannelName();

    void setInFullScreen(boolean inFullScreen);

    void setChannelName(String channelName);

    void setComplete(boolean complete);

    int getQuality();

    void setVertical(boolean vertical);

    boolean isLiveStream();

    void setVideoType(VideoType videoType);

    void setAdInfoData(AdInfoData adInfoData);

    void setCard(Card card);

    void setRotation(float rotation);

    void setCurrentPosition(long position);

    void setDownloaded(boolean downloaded);

    void setPlayable(boolean playable);

    void setReplayable(boolean replayable);

    void setPlayCountValue(int playCount);

    int getSourceCount();

    void setSource(String source);

    /**
     * Kinds of video presentation read and written through getVideoType and setVideoType. Ad kinds
     * start with AD_, and ARTICLE_STICK and ARTICLE_SCROLL each have a _V2 counterpart. As a plain
     * enum, the ordinals shift if constants are inserted or reordered, so anything that stores
     * ordinals depends on this order.
     */
    public static enum VideoType {
        UNKNOWN,
        FLOW,
        LARGE,
        ARTICLE_STICK,
        ARTICLE_SCROLL,
        IMMERSE,
        AD_FLOW,
        AD_FLOW_SCALE_CHANGE,
        AD_FLOW_VINE,
        AD_LARGE,
        AD_ARTICLE,
        AD_CONTENT,
        VR,
        VR_FULL,
        ARTICLE_STICK_V2,
        ARTICLE_SCROLL_V2,
        LOCAL,
        VINE,
        AD_VINE
    }
}
