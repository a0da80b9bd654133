/*
 * Adapts VineChannelModule.createPresenter to Dagger's Factory interface. Each get() call draws
 * the refresh, load-more, read-cache, increase-count, decrease-count and update use cases from
 * their providers in that order and passes them to the module. It throws if the module returns
 * null. Nothing is cached, so every get() yields a new presenter built over whatever the providers
 * return at that moment.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the vine channel page. */
public final class VineChannelPresenterFactory implements Factory<VineContract.Presenter> {
  private final VineChannelModule module;

  /**
   * This provider and the load-more one are typed over Card, NormalChannelRequest and
   * ChannelResponse, so they match only bindings declared with exactly those type arguments.
   */
  private final Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> loadMoreUseCaseProvider;

  private final Provider<ReadCacheUseCase<Card>> readCacheUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  /**
   * Stores the providers without calling any of them; the module's bundle is read later, inside
   * createPresenter.
   */
  public VineChannelPresenterFactory(VineChannelModule module, Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> loadMoreUseCaseProvider, Provider<ReadCacheUseCase<Card>> readCacheUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.readCacheUseCaseProvider = readCacheUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  /**
   * The six provider calls run before the module is invoked, in createPresenter's parameter order.
   * A null presenter becomes a NullPointerException with the given message.
   */
  @Override
  public VineContract.Presenter get() {
    return Preconditions.checkNotNull(module.createPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), readCacheUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns a new factory over the given module and providers.
   */
  public static VineChannelPresenterFactory create(VineChannelModule module, Provider<RefreshUseCase<Card, NormalChannelRequest, ChannelResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, NormalChannelRequest, ChannelResponse>> loadMoreUseCaseProvider, Provider<ReadCacheUseCase<Card>> readCacheUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VineChannelPresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, readCacheUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
