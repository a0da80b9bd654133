/*
 * Adapts VineDirectModule.createPresenter to Dagger's Factory interface. Each get() call draws the
 * refresh, load-more, increase-count, decrease-count and update use cases from their providers in
 * that order and hands them to the module. It throws a NullPointerException with the given message
 * if the module returns null. Nothing is cached, so each get() yields a new presenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the vine page that plays a given list. */
public final class VineDirectPresenterFactory implements Factory<VineContract.Presenter> {
  private final VineDirectModule module;

  /**
   * Both list use-case providers are typed over Card, VideoListRequest and
   * AdCardListResponse<Card>, so they match only bindings declared with exactly those type
   * arguments, not the channel page's request and response types.
   */
  private final Provider<RefreshUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  /**
   * Stores the providers without calling any of them; no dependency is built until get() runs.
   */
  public VineDirectPresenterFactory(VineDirectModule module, Provider<RefreshUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<BaseUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  /**
   * Each provider is called once per get(), and every use case is obtained before createPresenter
   * reads the bundle.
   */
  @Override
  public VineContract.Presenter get() {
    return Preconditions.checkNotNull(module.createPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; each call makes a new factory over the given module and providers.
   */
  public static VineDirectPresenterFactory create(VineDirectModule module, Provider<RefreshUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<BaseUseCase<Card, VideoListRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VineDirectPresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
