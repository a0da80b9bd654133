/*
 * Builds the channel immersive page's presenter for the dependency graph. On each get it asks its
 * five providers for the refresh, load-more, reference-count increase, reference-count decrease
 * and update use cases. It hands them in that order to VideoImmerseChannelModule.createPresenter,
 * which does the construction. The module is held directly, not through a provider, so every
 * presenter this factory builds reads the same activity and Intent.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the presenter of the immersive video page of a channel. */
public final class VideoImmerseChannelPresenterFactory implements Factory<VideoImmerseContract.Presenter> {
  /**
   * Holds the activity and Intent that each built presenter is given.
   */
  private final VideoImmerseChannelModule module;

  /**
   * The refresh and load-more use cases are typed on Card items, ChannelRequest requests and
   * ChannelResponse results, matching the module's createPresenter parameters.
   */
  private final Provider<RefreshUseCase<Card, ChannelRequest, ChannelResponse>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<Card, ChannelRequest, ChannelResponse>> loadMoreUseCaseProvider;

  private final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  private final Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

  private final Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider;

  public VideoImmerseChannelPresenterFactory(VideoImmerseChannelModule module, Provider<RefreshUseCase<Card, ChannelRequest, ChannelResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, ChannelRequest, ChannelResponse>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    this.module = module;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.decreaseRefCountUseCaseProvider = decreaseRefCountUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public VideoImmerseContract.Presenter get() {
    // Providers are asked anew on every get, so whether two presenters share a use case depends on
    // how those providers are scoped. checkNotNull turns a null from createPresenter into a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.createPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), decreaseRefCountUseCaseProvider.get(), updateUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same six arguments in the same order.
   */
  public static VideoImmerseChannelPresenterFactory create(VideoImmerseChannelModule module, Provider<RefreshUseCase<Card, ChannelRequest, ChannelResponse>> refreshUseCaseProvider, Provider<BaseUseCase<Card, ChannelRequest, ChannelResponse>> loadMoreUseCaseProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider, Provider<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> updateUseCaseProvider) {
    return new VideoImmerseChannelPresenterFactory(module, refreshUseCaseProvider, loadMoreUseCaseProvider, increaseRefCountUseCaseProvider, decreaseRefCountUseCaseProvider, updateUseCaseProvider);
  }
}
