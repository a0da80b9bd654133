/*
 * Dagger factory for MiguTVProgramRefreshListView. It calls the Context constructor and then
 * injects the adapter through setRefreshAdapter, so the returned view already has its adapter
 * attached.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTVProgramRefreshListView_Factory implements Factory<MiguTVProgramRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<MiguTVProgramAdapter> adapterProvider;

  public MiguTVProgramRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<MiguTVProgramAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MiguTVProgramRefreshListView get() {
    // Providers are queried on every call, so each get builds a new view unless the component
    // caches the result.
    return provideInstance(contextProvider, adapterProvider);
  }

  public static MiguTVProgramRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<MiguTVProgramAdapter> adapterProvider) {
    // The adapter is attached after construction, matching the order Dagger uses for @Inject
    // methods.
    MiguTVProgramRefreshListView instance = new MiguTVProgramRefreshListView(contextProvider.get());
    MiguTVProgramRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static MiguTVProgramRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<MiguTVProgramAdapter> adapterProvider) {
    return new MiguTVProgramRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Returns a view with no adapter attached, because setRefreshAdapter is skipped.
   */
  public static MiguTVProgramRefreshListView newMiguTVProgramRefreshListView(Context context) {
    return new MiguTVProgramRefreshListView(context);
  }
}
