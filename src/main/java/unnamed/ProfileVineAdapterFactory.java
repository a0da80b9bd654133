/*
 * Dagger factory that builds a new ProfileVineAdapter on every get(), taking the context, the
 * related action data and the vertical presenter from their providers at that moment. The static
 * create only wraps the three providers, and nothing is cached between calls.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the list adapter of a business profile's vine videos. */
public final class ProfileVineAdapterFactory implements Factory<ProfileVineAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ActionHelperRelatedData> relatedDataProvider;

  private final Provider<VerticalPresenter> presenterProvider;

  public ProfileVineAdapterFactory(Provider<Context> contextProvider, Provider<ActionHelperRelatedData> relatedDataProvider, Provider<VerticalPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.relatedDataProvider = relatedDataProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileVineAdapter get() {
    // Each call asks every provider again, so two gets give two adapters; whether they share a
    // presenter depends on how that provider is scoped.
    return new ProfileVineAdapter(contextProvider.get(), relatedDataProvider.get(), presenterProvider.get());
  }

  public static ProfileVineAdapterFactory create(Provider<Context> contextProvider, Provider<ActionHelperRelatedData> relatedDataProvider, Provider<VerticalPresenter> presenterProvider) {
    return new ProfileVineAdapterFactory(contextProvider, relatedDataProvider, presenterProvider);
  }
}
