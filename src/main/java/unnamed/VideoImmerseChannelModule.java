/*
 * Supplies the presenter of the channel variant of the immersive video page. The activity and
 * Intent given at construction are kept. Each createPresenter call reads the starting card, source
 * type and title from the Intent's extras and builds a VideoImmerseChannelPresenter with the five
 * use cases the graph passes in. It then sets the presenter's channel and group details before
 * returning it.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseChannelPresenter;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.Module;
import dagger.Provides;

/**
 * What the immersive video page of a channel is built from: the screen and the intent it was opened with (the card it starts
 * from, where it was opened from and its title).
 */
@Module
public class VideoImmerseChannelModule {
    protected final VideoImmerseActivity activity;
    protected final Intent intent;

    public VideoImmerseChannelModule(VideoImmerseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Provides
    public VideoImmerseContract.Presenter createPresenter(RefreshUseCase<Card, ChannelRequest, ChannelResponse> refreshUseCase,
                                                          BaseUseCase<Card, ChannelRequest, ChannelResponse> loadMoreUseCase,
                                                          IncreaseRefCountUseCase increaseRefCountUseCase,
                                                          DecreaseRefCountUseCase decreaseRefCountUseCase,
                                                          FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase) {
        // Missing extras fall back to defaults: immerse_from_type reads 0, while card and
        // immerse_title read null. A serializable that is not a Card under "card" throws
        // ClassCastException here.
        VideoImmerseChannelPresenter presenter = new VideoImmerseChannelPresenter(activity, (Card) intent.getSerializableExtra("card"),
                intent.getIntExtra("immerse_from_type", 0), refreshUseCase, loadMoreUseCase,
                increaseRefCountUseCase, decreaseRefCountUseCase, updateUseCase,
                intent.getStringExtra("immerse_title"));
        // Runs after construction. groupFromId is read from the ChannelState singleton at this
        // moment, so a later reassignment of that field does not reach this presenter.
        presenter.setChannelAndGroupInfo(null, intent.getStringExtra("from_id"), 3, ChannelState.getInstance().groupFromId);
        return presenter;
    }
}
