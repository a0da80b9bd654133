package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * The model a presenter holds before its first video: its data is the empty video and it keeps
 * no other.
 */
public class NullVideoModel implements VideoModel {
    private static final NullVideoModel INSTANCE = new NullVideoModel();

    public static NullVideoModel empty() {
        return INSTANCE;
    }

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public IVideoData getVideoData() {
        return VideoDataFactory.createEmpty();
    }

    @Override
    public void setVideoData(IVideoData videoData) {
    }
}
