package unnamed;

import android.view.View;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

import java.util.List;

/**
 * The immersive video page as its presenters see it: it shows the list and plays a video of it.
 */
public interface VideoImmerseView {
    void updateData(List<Object> data);

    void playVideo(int index, Card card);

    boolean isAlive();

    void showVideoController();

    void updateChannelInfo(FetchNewsListResponse.ChannelInfo channelInfo);

    void setPresenter(VideoImmerseContract.Presenter presenter);

    void playVideo(View itemView, Card card, boolean needScroll);
}
