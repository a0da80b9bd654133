package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the list of the vine page opened from a profile's video grid. */
public final class VineProfileRepositoryFactory implements Factory<VineProfileDataSource> {
  private final Provider<VineProfileRepository> repositoryProvider;

  public VineProfileRepositoryFactory(Provider<VineProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VineProfileDataSource get() {
    return new VineProfileDataSource(repositoryProvider.get());
  }

  public static VineProfileRepositoryFactory create(VineProfileModule module,
      Provider<VineProfileRepository> repositoryProvider) {
    return new VineProfileRepositoryFactory(repositoryProvider);
  }

  /**
   * The feed repository of a profile's video grid; what it loads is also kept in the profile's
   * vine repository for the vine page the grid opens.
   */
  public static Factory<MyProfileRepository> create(ProfileVineFeedModule module,
      Provider<PresenterParams> paramsProvider, final Provider<VineProfileRepository> repositoryProvider) {
    return new Factory<MyProfileRepository>() {
      @Override
      public MyProfileRepository get() {
        return new MyProfileRepository(repositoryProvider.get());
      }
    };
  }
}
