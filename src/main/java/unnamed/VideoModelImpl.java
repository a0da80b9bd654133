package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * The video a presenter is playing; a new video replaces the old one.
 */
public class VideoModelImpl implements VideoModel {
    private IVideoData videoData;

    public VideoModelImpl(IVideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public IVideoData getVideoData() {
        return videoData;
    }

    @Override
    public void setVideoData(IVideoData videoData) {
        this.videoData = videoData;
    }
}
