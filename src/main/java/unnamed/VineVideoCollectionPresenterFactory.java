/*
 * Builds the presenter for a video collection's vine page each time Dagger calls get. It reads the
 * context, view and argument bundle from the module. VineArgs unpacks the bundle into the card to
 * play, refresh data and a source type. These are combined with a read-cache use case, the two
 * reference-count use cases and an update use case, each taken fresh from its provider.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.VineVideoCollectionPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the vine page of a video collection (its cards are read from the collection's cache). */
public final class VineVideoCollectionPresenterFactory implements Factory<VineContract.Presenter> {
  /**
   * Supplies the context, view and bundle. Unlike the topic page's factory, this one also passes a
   * context to the presenter.
   */
  private final VineVideoCollectionModule module;

  private final Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> loadMoreUseCaseProvider;

  /**
   * Typed only by card, unlike the refresh and load-more providers, which also name the request
   * and response types.
   */
  private final Provider<ReadCacheUseCase<Card>> readCacheUseCaseProvider;

  /**
   * Taken from its provider on each get together with the decrease use case below, so both reach
   * the same presenter as a pair.
   */
  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  public VineVideoCollectionPresenterFactory(VineVideoCollectionModule module, Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> loadMoreUseCaseProvider, Provider<ReadCacheUseCase<Card>> readCacheUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public VineContract.Presenter get() {
    // Read once; VineArgs then pulls the card id, refresh data and source type from it.
    Bundle bundle = module.bundle;
    // The constructor is positional. Here the card id comes before the refresh data, the reverse
    // of the topic presenter's factory, and the read-cache use case sits between the refresh data
    // and the source type, so match the presenter's parameter list before reordering.
    return new VineVideoCollectionPresenter(module.context, module.view, VineArgs.playCardId(bundle),
        VineArgs.refreshData(bundle), readCacheUseCaseProvider.get(), VineArgs.sourceType(bundle),
        increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get());
  }

  /**
   * Forwards every provider to the constructor; no instance is built until get.
   */
  public static VineVideoCollectionPresenterFactory create(VineVideoCollectionModule module, Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> loadMoreUseCaseProvider, Provider<ReadCacheUseCase<Card>> readCacheUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VineVideoCollectionPresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, readCacheUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
