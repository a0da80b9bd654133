/*
 * Dagger factory for MiguTVProgramAdapter. It calls the constructor with a Context and then sets
 * the presenter field, following the same order as the adapter's @Inject members.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTVProgramAdapter_Factory implements Factory<MiguTVProgramAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<MiguBasePresenter> presenterProvider;

  public MiguTVProgramAdapter_Factory(Provider<Context> contextProvider,
      Provider<MiguBasePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MiguTVProgramAdapter get() {
    // Each call asks both providers again, so scoping depends on the providers passed in.
    return provideInstance(contextProvider, presenterProvider);
  }

  public static MiguTVProgramAdapter provideInstance(Provider<Context> contextProvider,
      Provider<MiguBasePresenter> presenterProvider) {
    // The presenter is injected only after construction, so the constructor must not use it.
    MiguTVProgramAdapter instance = new MiguTVProgramAdapter(contextProvider.get());
    MiguTVProgramAdapter_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static MiguTVProgramAdapter_Factory create(Provider<Context> contextProvider,
      Provider<MiguBasePresenter> presenterProvider) {
    return new MiguTVProgramAdapter_Factory(contextProvider, presenterProvider);
  }

  /**
   * Builds an adapter without the presenter injection, leaving that field null.
   */
  public static MiguTVProgramAdapter newMiguTVProgramAdapter(Context context) {
    return new MiguTVProgramAdapter(context);
  }
}
