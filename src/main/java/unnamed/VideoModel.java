package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * The video a presenter is playing.
 */
public interface VideoModel {
    /** True for the placeholder held while no video was given yet. */
    boolean isNullable();

    IVideoData getVideoData();

    void setVideoData(IVideoData videoData);
}
