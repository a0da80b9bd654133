/*
 * Builds the profile feed's refresh list view for dependency injection from a context, an adapter,
 * a layout manager and an item decoration. Each get() asks every provider again and returns a new
 * view.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;
import com.wellatro.thor.presentation.IRefreshAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the list view of a profile feed, with its adapter, layout and item decoration. */
public final class ProfileFeedRefreshListViewFactory implements Factory<ProfileFeedRefreshListView> {
  private final Provider<Context> contextProvider;

  /**
   * Read once per get(); whichever provider create passes here decides the view's adapter.
   */
  private final Provider<IRefreshAdapter> adapterProvider;

  private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

  /**
   * get() calls all four providers, so none may be null.
   */
  public ProfileFeedRefreshListViewFactory(Provider<Context> contextProvider,
      Provider<IRefreshAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  @Override
  public ProfileFeedRefreshListView get() {
    ProfileFeedRefreshListView listView = new ProfileFeedRefreshListView(contextProvider.get());
    // The layout manager decides linear versus grid; it and the decoration are set before the
    // adapter is attached.
    listView.setNewsLayoutManager(layoutManagerProvider.get());
    listView.addNewsItemDecoration(itemDecorationProvider.get());
    listView.setNewsAdapter(adapterProvider.get());
    return listView;
  }

  /**
   * The list shows the adapter bound for the page (the same instance the fragment gets), not a
   * new one from the adapter factory.
   */
  public static ProfileFeedRefreshListViewFactory create(Provider<Context> contextProvider,
      Provider<?> adapterFactory, Provider<IRefreshAdapter> boundAdapterProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
    // Arguments keep the constructor's order: context, adapter, layout manager, decoration.
    return new ProfileFeedRefreshListViewFactory(contextProvider, boundAdapterProvider, layoutManagerProvider,
        itemDecorationProvider);
  }
}
