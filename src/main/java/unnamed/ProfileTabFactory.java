package unnamed;

import dagger.internal.Factory;

/**
 * The tab (sub feed type) a profile feed page shows, from its fragment params.
 */
public final class ProfileTabFactory implements Factory<String> {
  private final FeedFragmentParams module;

  public ProfileTabFactory(FeedFragmentParams module) {
    this.module = module;
  }

  @Override
  public String get() {
    return module.subFeedType;
  }

  public static ProfileTabFactory create(FeedFragmentParams module) {
    return new ProfileTabFactory(module);
  }
}
