/*
 * Supplies the vine channel page's presenter, and the repository beneath it, from one view and one
 * Bundle kept for the module's lifetime. provideNormalChannelRepository builds the channel
 * repository from the injected factory, three data sources and the card helper. The refresh,
 * load-more and read-cache use cases built over that repository come back into createPresenter,
 * together with values read out of the bundle. Every provider method here builds a new object on
 * each call.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineChannelPresenter;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.Module;
import dagger.Provides;

/**
 * What the vine page of a channel is built from: its view and the arguments it was opened with.
 * The cards come from the channel's own repository, the one its list page uses.
 */
@Module
public class VineChannelModule {
    /**
     * Passed unchanged as the first argument of every presenter this module creates.
     */
    protected final VineContract.View view;
    /**
     * Every VineArgs call in this module reads from this bundle, and the read happens when a
     * provider method runs, not when the module is constructed.
     */
    protected final Bundle bundle;

    public VineChannelModule(VineContract.View view, Bundle bundle) {
        this.view = view;
        this.bundle = bundle;
    }

    /**
     * Returns a new helper on every call; nothing in this module caches it.
     */
    @Provides
    public GenericCardRepositoryHelper provideGenericRepositoryHelper() {
        return new GenericCardRepositoryHelper();
    }

    /**
     * The channel is chosen by the value VineArgs.channelData reads from the bundle with the key
     * "vine_from_id". That value goes first into factory.create, ahead of the local, remote and
     * offline data sources and the helper, in that order, and factory.create runs again on every
     * call.
     */
    @Provides
    public NormalChannelRepository provideNormalChannelRepository(NormalChannelRepositoryFactory factory,
                                                                  NormalChannelLocalDataSource localDataSource,
                                                                  NormalChannelRemoteDataSource remoteDataSource,
                                                                  NormalChannelOfflineDataSource offlineDataSource,
                                                                  GenericCardRepositoryHelper helper) {
        return factory.create(VineArgs.channelData(bundle, "vine_from_id"), localDataSource, remoteDataSource, offlineDataSource, helper);
    }

    /**
     * The constructor arguments are positional: view, play card id, refresh data, the refresh,
     * load-more and read-cache use cases, source type, preset id, the increase and decrease use
     * cases, the update use case, then the cover list and the full list. Swapping two bundle
     * values that share a type would still compile.
     */
    @Provides
    public VineContract.Presenter createPresenter(RefreshUseCase<Card, NormalChannelRequest, ChannelResponse> refreshUseCase,
                                                  BaseUseCase<Card, NormalChannelRequest, ChannelResponse> loadMoreUseCase,
                                                  ReadCacheUseCase<Card> readCacheUseCase,
                                                  IncreaseRefCountUseCase increaseRefCountUseCase,
                                                  DecreaseRefCountUseCase decreaseRefCountUseCase,
                                                  FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase) {
        return new VineChannelPresenter(view, VineArgs.playCardId(bundle), VineArgs.refreshData(bundle),
                refreshUseCase, loadMoreUseCase, readCacheUseCase, VineArgs.sourceType(bundle),
                VineArgs.presetId(bundle), increaseRefCountUseCase, decreaseRefCountUseCase, updateUseCase,
                VineArgs.coverList(bundle), VineArgs.fullList(bundle));
    }
}
