package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

/**
 * Gives the navi profile header its presenter.
 */
public final class NaviProfileHeaderInjector {

  public static void inject(NaviProfileHeaderViewHolder instance, ProfilePagePresenter presenter) {
    instance.presenter = presenter;
  }
}
