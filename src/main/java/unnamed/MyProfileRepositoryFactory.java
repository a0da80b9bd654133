package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the profile feed repository of a profile page or of one of its feed tabs. */
public final class MyProfileRepositoryFactory implements Factory<MyProfileRepository> {
  private final MyProfileRepositoryModule module;

  private MyProfileRepositoryFactory(MyProfileRepositoryModule module) {
    this.module = module;
  }

  @Override
  public MyProfileRepository get() {
    return module.provideMyProfileRepository();
  }

  public static MyProfileRepositoryFactory create(MyProfileRepositoryModule module) {
    return new MyProfileRepositoryFactory(module);
  }

  /** A feed tab's repository; the tab's request carries the user and the tab. */
  public static MyProfileRepositoryFactory create(IndividualProfileFeedModule module,
      Provider<PresenterParams> paramsProvider) {
    return new MyProfileRepositoryFactory(MyProfileRepositoryModule.create());
  }
}
