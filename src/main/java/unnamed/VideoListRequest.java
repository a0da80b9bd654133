package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;

import java.util.List;

/**
 * A page of the micro-video list: the videos already held (all, and the ones the list opened with),
 * and how the next ones are asked for: after the last video (videoRequest) or as the next page of a
 * channel (channelRequest); the source says where the list was opened from.
 */
public class VideoListRequest extends BaseRequest {
    public final List<Card> fullList;
    public final List<Card> coverList;
    public final DirectVideoRequest videoRequest;
    public final NormalChannelRequest channelRequest;
    public final boolean checkDuplicate;
    public final String source;

    public VideoListRequest(List<Card> fullList, List<Card> coverList, DirectVideoRequest videoRequest, String source) {
        this.fullList = fullList;
        this.coverList = coverList;
        this.videoRequest = videoRequest;
        this.channelRequest = null;
        this.checkDuplicate = true;
        this.source = source;
    }

    public VideoListRequest(List<Card> fullList, List<Card> coverList, NormalChannelRequest channelRequest,
                            boolean checkDuplicate, String source) {
        this.fullList = fullList;
        this.coverList = coverList;
        this.videoRequest = null;
        this.channelRequest = channelRequest;
        this.checkDuplicate = checkDuplicate;
        this.source = source;
    }
}
