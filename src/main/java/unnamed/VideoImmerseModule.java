/*
 * Supplies the presenter of the immersive video page. It keeps the activity and Intent given at
 * construction. On each createPresenter call it reads the starting card, source type, title and
 * originating card item id from the Intent's extras. It passes them, with the five use cases from
 * the graph, to a new VideoImmersePresenter.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmersePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.Module;
import dagger.Provides;

/**
 * What the immersive video page is built from: the screen and the intent it was opened with (the card it starts
 * from, where it was opened from and its title).
 */
@Module
public class VideoImmerseModule {
    protected final VideoImmerseActivity activity;
    protected final Intent intent;

    public VideoImmerseModule(VideoImmerseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * The use cases are typed on ImmerseVideoRequest and AdCardListResponse, the request and
     * response types VideoImmerseListRepository works with.
     */
    @Provides
    public VideoImmerseContract.Presenter createPresenter(RefreshUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>> refreshUseCase,
                                                          BaseUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>> loadMoreUseCase,
                                                          IncreaseRefCountUseCase increaseRefCountUseCase,
                                                          DecreaseRefCountUseCase decreaseRefCountUseCase,
                                                          FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase) {
        // Missing extras fall back to defaults: immerse_from_type reads 0, and card, immerse_title
        // and from_card_item_id read null. A serializable that is not a Card under "card" throws
        // ClassCastException.
        return new VideoImmersePresenter(activity, (Card) intent.getSerializableExtra("card"),
                intent.getIntExtra("immerse_from_type", 0), refreshUseCase, loadMoreUseCase,
                increaseRefCountUseCase, decreaseRefCountUseCase, updateUseCase,
                intent.getStringExtra("immerse_title"), intent.getStringExtra("from_card_item_id"));
    }
}
