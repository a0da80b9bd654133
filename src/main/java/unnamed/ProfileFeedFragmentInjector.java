/*
 * Static setters that write a feed tab fragment's presenter, refresh list and adapter fields
 * directly. They keep no state, and none reads another field, so they may be called in any order.
 */
package unnamed;

import com.wellatro.news.profile.client.CProfileFeedFragment;
import com.wellatro.news.profile.client.ICProfileFeedPresenter;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;

/**
 * Gives a profile feed tab its presenter, list view and adapter.
 */
public final class ProfileFeedFragmentInjector {

  public static void injectPresenter(CProfileFeedFragment instance, ICProfileFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRefreshListView(CProfileFeedFragment instance, IRefreshList refreshList) {
    instance.newsRecyclerViewV2 = refreshList;
  }

  public static void injectAdapter(CProfileFeedFragment instance, IRefreshAdapter adapter) {
    instance.adapter = adapter;
  }
}
