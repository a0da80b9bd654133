package unnamed;

import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes the client profile feed presenter from its refresh presenter, the profile's params and
 * the feed tab. The accuse and follow use cases are taken for the component's graph; this
 * presenter does not use them.
 */
public final class CProfileFeedPresenterFactory implements Factory<CProfileFeedPresenter> {
  private final Provider<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> refreshPresenterProvider;

  private final Provider<PresenterParams> paramsProvider;

  private final Provider<String> tabProvider;

  public CProfileFeedPresenterFactory(
      Provider<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> refreshPresenterProvider,
      Provider<PresenterParams> paramsProvider, Provider<String> tabProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.paramsProvider = paramsProvider;
    this.tabProvider = tabProvider;
  }

  @Override
  public CProfileFeedPresenter get() {
    return new CProfileFeedPresenter(refreshPresenterProvider.get(), paramsProvider.get(), tabProvider.get());
  }

  public static CProfileFeedPresenterFactory create(
      Provider<RefreshPresenter<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> refreshPresenterProvider,
      Provider<PresenterParams> paramsProvider, Provider<String> tabProvider,
      Provider<?> accuseUserUseCaseProvider, Provider<?> createFollowingUseCaseProvider,
      Provider<?> deleteFollowingUseCaseProvider) {
    return new CProfileFeedPresenterFactory(refreshPresenterProvider, paramsProvider, tabProvider);
  }
}
