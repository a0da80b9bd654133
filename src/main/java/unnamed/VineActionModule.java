/*
 * Dagger module of the vine page opened from a card action. It keeps the view and argument bundle
 * given at construction. Its one provider builds the presenter from them, together with the
 * refresh, load-more, reference-count and list-update use cases that the graph supplies.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineActionPresenter;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.Module;
import dagger.Provides;

/**
 * What the vine page opened from a card action is built from: its view and the arguments it was
 * opened with (the doc to play, whether related videos may follow).
 */
@Module
public class VineActionModule {
    protected final VineContract.View view;
    protected final Bundle bundle;

    public VineActionModule(VineContract.View view, Bundle bundle) {
        this.view = view;
        this.bundle = bundle;
    }

    /**
     * This is not scoped, so each injection builds a new presenter. The bundle is read through
     * VineArgs: a missing allow_load_related counts as true and a missing source_type as 0, while
     * the play card id and preset id come back null when absent.
     */
    @Provides
    public VineContract.Presenter createPresenter(RefreshUseCase<Card, ListRequest, AdCardListResponse<Card>> refreshUseCase,
                                                  BaseUseCase<Card, ListRequest, AdCardListResponse<Card>> loadMoreUseCase,
                                                  IncreaseRefCountUseCase increaseRefCountUseCase,
                                                  DecreaseRefCountUseCase decreaseRefCountUseCase,
                                                  FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase) {
        return new VineActionPresenter(view, VineArgs.playCardId(bundle), VineArgs.allowLoadRelated(bundle),
                refreshUseCase, loadMoreUseCase, VineArgs.sourceType(bundle), increaseRefCountUseCase,
                decreaseRefCountUseCase, updateUseCase, VineArgs.presetId(bundle));
    }
}
