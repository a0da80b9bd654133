/*
 * Mutable holder for one video's display data, playback state and links to other videos, filled in
 * by setters and read back through IVideoData. Some values derive from other fields: the doc id,
 * channel id and type come from the attached card when one is set, and ad status follows from
 * whether ad data is attached. reset clears playback progress, while release also drops the next
 * and parent links. The nullable flag is fixed at construction and marks the empty instance made
 * for a missing card.
 */
package unnamed;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * The data of one video as the player keeps it: what it shows (card, title, cover, sources), where
 * playback stands, and its links to the next, parent and related videos.
 */
public class VideoData implements IVideoData {
    /**
     * Set only by the constructor; the no-arg constructor leaves it false.
     */
    private final boolean nullable;
    private boolean autoPlay;
    private String videoId;
    private InterVideoInfo interAdData;
    /**
     * Set by the converter to the card's duration value times 1000.
     */
    private long duration;
    private long fileSize;
    private List<VideoSource> videoSources;
    private IVideoData parentVideo;
    private IVideoData nextVideo;
    private List<IVideoData> relatedVideos;
    private boolean selected;
    private boolean live;
    private boolean playable;
    private VideoType videoType;
    /**
     * Kept apart from currentPosition: reset clears currentPosition but leaves this value for
     * getPlayedPosition.
     */
    private long lastPlayedPosition;
    private String title;
    private String description;
    private boolean muted;
    private int playCount;
    private boolean paused;
    private boolean fullScreen;
    private int quality;
    private AdInfoData adInfoData;
    private int index;
    private String coverUrl;
    private long startTime;
    private String shareUrl;
    private boolean vertical;
    private int sourceIndex;
    private boolean downloaded;
    private String videoUrl;
    private Card card;
    private long currentPosition;
    private float rotation;
    /**
     * Set through setRetryCount; reset puts it back to 0.
     */
    private int retryCount;
    private long publishTime;
    private boolean complete;
    private String channelName;
    private boolean replayable;
    private String source;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setInterAdData(InterVideoInfo interVideoInfo) {
        this.interAdData = interVideoInfo;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public List<VideoSource> getVideoSources() {
        return videoSources;
    }

    /**
     * Null when no card is attached; otherwise the card's channelId, which may itself be null.
     */
    public String getChannelId() {
        return card != null ? card.channelId : null;
    }

    public void setParentVideo(IVideoData parentVideo) {
        this.parentVideo = parentVideo;
    }

    /**
     * Clears progress, completion, pause and retries only; identity, sources, links and
     * lastPlayedPosition stay.
     */
    public void reset() {
        currentPosition = 0;
        complete = false;
        paused = false;
        retryCount = 0;
    }

    /**
     * Calls reset first, then unlinks the next and parent videos; relatedVideos and the card are
     * kept.
     */
    public void release() {
        reset();
        nextVideo = null;
        parentVideo = null;
    }

    public void setNextVideo(IVideoData nextVideo) {
        this.nextVideo = nextVideo;
    }

    public List<IVideoData> getRelatedVideos() {
        return relatedVideos;
    }

    public void setVideoSources(List<VideoSource> videoSources) {
        this.videoSources = videoSources;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPlayable() {
        return playable;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setLastPlayedPosition(long position) {
        this.lastPlayedPosition = position;
    }

    public String getTitle() {
        return title;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public long getPlayedPosition() {
        return lastPlayedPosition;
    }

    public String getDescription() {
        return description;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getPlayCount() {
        return playCount;
    }

    public IVideoData getNextVideo() {
        return nextVideo;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public AdInfoData getAdInfoData() {
        return adInfoData;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isVertical() {
        return vertical;
    }

    /**
     * Returns the same url as getVideoUrl.
     */
    public String getOriginalUrl() {
        return videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Card getCard() {
        return card;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * The card's cType, or null when no card is attached.
     */
    public String getType() {
        return card != null ? card.cType : null;
    }

    /**
     * Same value as getDuration.
     */
    public long getVideoDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    /**
     * True exactly while ad info is set; setAdInfoData(null) turns it off again.
     */
    public boolean isAd() {
        return adInfoData != null;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Derived the same way: true while inter ad data is non-null.
     */
    public boolean isInterAd() {
        return interAdData != null;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public InterVideoInfo getInterAdData() {
        return interAdData;
    }

    public void setRelatedVideos(List<IVideoData> relatedVideos) {
        this.relatedVideos = relatedVideos;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Writes the flag that isFullScreen reads.
     */
    public void setInFullScreen(boolean inFullScreen) {
        this.fullScreen = inFullScreen;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getQuality() {
        return quality;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * Returns the same flag as isLive.
     */
    public boolean isLiveStream() {
        return live;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public void setAdInfoData(AdInfoData adInfoData) {
        this.adInfoData = adInfoData;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setCurrentPosition(long position) {
        this.currentPosition = position;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setReplayable(boolean replayable) {
        this.replayable = replayable;
    }

    /**
     * Sets the count getPlayCount returns; nothing in this class increments it.
     */
    public void setPlayCountValue(int playCount) {
        this.playCount = playCount;
    }

    /**
     * 0 when no source list is set, so callers need no null check.
     */
    public int getSourceCount() {
        return videoSources != null ? videoSources.size() : 0;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Gives a normal, non-nullable instance.
     */
    public VideoData() {
        this(false);
    }

    /** A nullable video is the empty stand-in that players skip. */
    public VideoData(boolean nullable) {
        this.nullable = nullable;
    }

    public boolean isNullable() {
        return nullable;
    }

    /**
     * Returns the same videoType that getVideoType returns.
     */
    public IVideoData.VideoType getPlaySource() {
        return videoType;
    }

    /**
     * A card's id takes priority over the stored videoId: with a card whose id is "a1" and videoId
     * "b2" the result is "a1"; with no card, "b2".
     */
    public String getDocId() {
        return card != null ? card.id : videoId;
    }
}
