/*
 * Builds the refresh presenter of a profile's feed shown as a video grid, handing it a refresh use
 * case and a load-more use case drawn from their providers on each get(). The two use cases share
 * the feed item, request and response types, so both work over the same kind of profile feed data.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the refresh presenter of a profile's feed shown as a grid of videos. */
public final class VineRefreshPresenterFactory
    implements Factory<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> {
  private final Provider<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> loadMoreUseCaseProvider;

  public VineRefreshPresenterFactory(
      Provider<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> refreshUseCaseProvider,
      Provider<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse> get() {
    // The first, fourth and fifth constructor arguments are null, so only the two use cases are
    // supplied to the presenter here.
    return new RefreshPresenter<>(null, refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), null, null);
  }

  /**
   * The module is taken for the create signature but not kept; only the two providers are passed
   * on.
   */
  public static VineRefreshPresenterFactory create(ProfileVineFeedModule module,
      Provider<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> refreshUseCaseProvider,
      Provider<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> loadMoreUseCaseProvider) {
    return new VineRefreshPresenterFactory(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }
}
