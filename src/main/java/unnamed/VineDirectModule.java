/*
 * Supplies the vine direct page's presenter from one view and one Bundle. createPresenter takes
 * the refresh, load-more, reference-count and update use cases from Dagger and combines them with
 * values VineArgs reads from the bundle. Unlike the channel module, this one has no read-cache use
 * case and also passes a utFrom value.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.VineDirectPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.Module;
import dagger.Provides;

/**
 * What the vine page that plays a given list of videos is built from: its view and the arguments
 * it was opened with (the cards to show and the card to play first).
 */
@Module
public class VineDirectModule {
    protected final VineContract.View view;
    protected final Bundle bundle;

    public VineDirectModule(VineContract.View view, Bundle bundle) {
        this.view = view;
        this.bundle = bundle;
    }

    @Provides
    public VineContract.Presenter createPresenter(RefreshUseCase<Card, VideoListRequest, AdCardListResponse<Card>> refreshUseCase,
                                                  BaseUseCase<Card, VideoListRequest, AdCardListResponse<Card>> loadMoreUseCase,
                                                  IncreaseRefCountUseCase increaseRefCountUseCase,
                                                  DecreaseRefCountUseCase decreaseRefCountUseCase,
                                                  FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase) {
        // The argument order differs from the channel presenter's: view, refresh data, cover list,
        // full list, play card id, the refresh and load-more use cases, source type, preset id,
        // the two reference-count use cases, the update use case, then utFrom. The bundle is read
        // each time this method runs.
        return new VineDirectPresenter(view, VineArgs.refreshData(bundle), VineArgs.coverList(bundle),
                VineArgs.fullList(bundle), VineArgs.playCardId(bundle), refreshUseCase, loadMoreUseCase,
                VineArgs.sourceType(bundle), VineArgs.presetId(bundle), increaseRefCountUseCase,
                decreaseRefCountUseCase, updateUseCase, VineArgs.utFrom(bundle));
    }
}
