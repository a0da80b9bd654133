/*
 * Builds the profile feed's list adapter for dependency injection as a feed recycler adapter over
 * the context and the card action data. Each get() reads both providers again and returns a new
 * adapter, so two calls never return the same adapter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.thor.presentation.IRefreshAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the adapter of a profile feed's list. */
public final class ProfileFeedAdapterFactory implements Factory<IRefreshAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ActionHelperRelatedData> relatedDataProvider;

  public ProfileFeedAdapterFactory(Provider<Context> contextProvider,
      Provider<ActionHelperRelatedData> relatedDataProvider) {
    this.contextProvider = contextProvider;
    this.relatedDataProvider = relatedDataProvider;
  }

  @Override
  public IRefreshAdapter get() {
    // Context first, related data second, as the adapter's constructor takes them.
    return new FeedRecyclerAdapter(contextProvider.get(), relatedDataProvider.get());
  }

  public static ProfileFeedAdapterFactory create(Provider<Context> contextProvider,
      Provider<ActionHelperRelatedData> relatedDataProvider) {
    return new ProfileFeedAdapterFactory(contextProvider, relatedDataProvider);
  }
}
