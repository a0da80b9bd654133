package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * Makes video data: a fresh one, or the empty stand-in used before a video is bound.
 */
public final class VideoDataFactory {

    private VideoDataFactory() {
    }

    public static IVideoData create() {
        return new VideoData();
    }

    public static IVideoData createEmpty() {
        return new VideoData(true);
    }

    public static IVideoData empty() {
        return createEmpty();
    }

    public static IVideoData getDefault() {
        return createEmpty();
    }
}
