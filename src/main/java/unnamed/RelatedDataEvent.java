package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * Posted when the related videos of the playing video arrived; the video controllers show them.
 */
public class RelatedDataEvent implements IBaseEvent {
    public final List<IVideoData> videoList;
    public final List<IVideoData> relatedVideos;

    public RelatedDataEvent(List<IVideoData> videoList) {
        this.videoList = videoList;
        this.relatedVideos = videoList;
    }
}
