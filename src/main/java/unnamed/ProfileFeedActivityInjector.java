/*
 * Sets a profile activity's presenter field directly; it keeps no state and does nothing else.
 */
package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;

/**
 * Gives a profile page its presenter.
 */
public final class ProfileFeedActivityInjector {

  public static void inject(ProfileFeedActivityV2 instance, ProfilePagePresenter presenter) {
    instance.presenter = presenter;
  }
}
