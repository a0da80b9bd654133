/*
 * Builds a new RefreshPresenter each time get runs, from only two of its parts: the refresh and
 * load-more use cases taken from the providers. Both create overloads return the same factory
 * type, and the module type picks the request and response types: friend activity feed or
 * individual profile feed. Neither overload passes its module on, so both build presenters the
 * same way.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes the refresh presenter of a profile feed (the friend activity feed or a user's own feed)
 * from its refresh and load-more use cases; it reads no cache and takes no updates.
 */
public final class RefreshPresenterFactory<Request extends BaseRequest, Response extends AdCardListResponse<FeedItem>>
    implements Factory<RefreshPresenter<FeedItem, Request, Response>> {
  private final Provider<RefreshUseCase<FeedItem, Request, Response>> refreshUseCaseProvider;

  private final Provider<BaseUseCase<FeedItem, Request, Response>> loadMoreUseCaseProvider;

  public RefreshPresenterFactory(Provider<RefreshUseCase<FeedItem, Request, Response>> refreshUseCaseProvider,
      Provider<BaseUseCase<FeedItem, Request, Response>> loadMoreUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
  }

  @Override
  public RefreshPresenter<FeedItem, Request, Response> get() {
    // Calls each provider once per get; the first, fourth and fifth constructor arguments are left
    // null.
    return new RefreshPresenter<>(null, refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), null, null);
  }

  /**
   * Fixes Request and Response to the friend feed types; the module argument is only used to
   * choose this overload.
   */
  public static RefreshPresenterFactory<FriendFeedRequest, FriendFeedResponse> create(MyFriendActivitiesModule module,
      Provider<RefreshUseCase<FeedItem, FriendFeedRequest, FriendFeedResponse>> refreshUseCaseProvider,
      Provider<BaseUseCase<FeedItem, FriendFeedRequest, FriendFeedResponse>> loadMoreUseCaseProvider) {
    return new RefreshPresenterFactory<>(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }

  public static RefreshPresenterFactory<ProfileFeedRequest, ProfileFeedResponse> create(IndividualProfileFeedModule module,
      Provider<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> refreshUseCaseProvider,
      Provider<BaseUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> loadMoreUseCaseProvider) {
    return new RefreshPresenterFactory<>(refreshUseCaseProvider, loadMoreUseCaseProvider);
  }
}
