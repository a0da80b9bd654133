package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * The base of a video's data (see IVideoData): whether it is the empty stand-in, its doc id and
 * the kind of page it plays on.
 */
public interface VideoDataBase {
    boolean isNullable();

    String getDocId();

    IVideoData.VideoType getPlaySource();
}
