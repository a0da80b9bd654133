package unnamed;

import dagger.internal.Factory;

/**
 * Makes what a profile feed's presenter is built from, out of the feed fragment's arguments.
 */
public final class ProfileModuleDataFactory implements Factory<PresenterParams> {
  private final FeedFragmentParams params;

  public ProfileModuleDataFactory(FeedFragmentParams params) {
    this.params = params;
  }

  @Override
  public PresenterParams get() {
    return new PresenterParams(params.utk, params.subFeedType, params.isMyProfile, params.channelId,
        params.channelFromId, params.context);
  }

  public static ProfileModuleDataFactory create(FeedFragmentParams params) {
    return new ProfileModuleDataFactory(params);
  }
}
