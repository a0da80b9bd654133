package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

import dagger.internal.Factory;

/**
 * Makes a fresh profile page presenter (its use cases are injected afterwards).
 */
public final class ProfilePagePresenterFactory implements Factory<ProfilePagePresenter> {

  @Override
  public ProfilePagePresenter get() {
    return new ProfilePagePresenter();
  }

  public static ProfilePagePresenter create() {
    return new ProfilePagePresenter();
  }
}
