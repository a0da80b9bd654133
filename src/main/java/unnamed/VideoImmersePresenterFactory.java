/*
 * Builds the immersive page's presenter for the dependency graph. On each get it asks its five
 * providers for the refresh, load-more, reference-count increase, reference-count decrease and
 * update use cases. It passes them in that order to VideoImmerseModule.createPresenter. The module
 * itself is held directly, not through a provider, so every presenter this factory builds reads
 * the same activity and Intent.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the immersive video page. */
public final class VideoImmersePresenterFactory implements Factory<VideoImmerseContract.Presenter> {
  /**
   * Holds the activity and Intent that every built presenter is given.
   */
  private final VideoImmerseModule module;

  /**
   * Typed on Card items, ImmerseVideoRequest requests and AdCardListResponse results, the types
   * VideoImmerseModule.createPresenter takes.
   */
  private final Provider<RefreshUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  public VideoImmersePresenterFactory(VideoImmerseModule module, Provider<RefreshUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<BaseUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public VideoImmerseContract.Presenter get() {
    // Each provider is asked anew on every get, so whether presenters share a use case depends on
    // the providers' scoping. checkNotNull turns a null from createPresenter into a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.createPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same six arguments in the same order.
   */
  public static VideoImmersePresenterFactory create(VideoImmerseModule module, Provider<RefreshUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> refreshUseCaseProvider, Provider<BaseUseCase<Card, ImmerseVideoRequest, AdCardListResponse<Card>>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VideoImmersePresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
