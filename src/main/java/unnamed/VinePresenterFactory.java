/*
 * Dagger factory for the presenter of the vine page opened from a card action. On each get it
 * takes one instance from every use case provider and lets VineActionModule build the presenter
 * from them, so the module decides which presenter comes back and each call yields a new set of
 * use cases.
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

/** Makes the presenter of the vine page opened from a card action. */
public final class VinePresenterFactory implements Factory<VineContract.Presenter> {
  /**
   * Builds the presenter; this factory only supplies it with the five use cases.
   */
  private final VineActionModule module;

  /**
   * Refresh and load-more use cases are both typed for list requests, matching the repository that
   * serves those.
   */
  private final Provider<RefreshUseCase<Card, ListRequest, AdCardListResponse<Card>>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, ListRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider;

  /**
   * The reference count and update use cases are handed to the module as the providers give them.
   */
  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  public VinePresenterFactory(VineActionModule module, Provider<RefreshUseCase<Card, ListRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<BaseUseCase<Card, ListRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public VineContract.Presenter get() {
    // The use cases go in the module's parameter order; a null presenter throws
    // NullPointerException with the given message instead of being returned.
    return Preconditions.checkNotNull(module.createPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the constructor with the same arguments.
   */
  public static VinePresenterFactory create(VineActionModule module, Provider<RefreshUseCase<Card, ListRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<BaseUseCase<Card, ListRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VinePresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
