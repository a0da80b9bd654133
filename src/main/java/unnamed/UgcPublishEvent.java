package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ugcvideo.mediainfo.MusicIntentData;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

/**
 * Posted by the short video flow when the user publishes a video: the video, its music (or null)
 * and whether the user touched the topic choice.
 */
public class UgcPublishEvent implements IBaseEvent {
    private final PublishVideoInfo publishVideoInfo;
    private final MusicIntentData musicIntentData;
    private final boolean interactionWithChoosingTopic;

    public UgcPublishEvent(PublishVideoInfo publishVideoInfo, MusicIntentData musicIntentData, boolean interactionWithChoosingTopic) {
        this.publishVideoInfo = publishVideoInfo;
        this.musicIntentData = musicIntentData;
        this.interactionWithChoosingTopic = interactionWithChoosingTopic;
    }

    public PublishVideoInfo getPublishVideoInfo() {
        return publishVideoInfo;
    }

    public MusicIntentData getMusicIntentData() {
        return musicIntentData;
    }

    public boolean hasInteractionWithChoosingTopic() {
        return interactionWithChoosingTopic;
    }
}
