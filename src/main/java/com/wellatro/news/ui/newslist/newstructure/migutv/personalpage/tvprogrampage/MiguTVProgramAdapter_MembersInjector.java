/*
 * Sets MiguTVProgramAdapter's injected presenter field from a provider.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTVProgramAdapter_MembersInjector implements MembersInjector<MiguTVProgramAdapter> {
  private final Provider<MiguBasePresenter> presenterProvider;

  public MiguTVProgramAdapter_MembersInjector(Provider<MiguBasePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MiguTVProgramAdapter instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<MiguTVProgramAdapter> create(
      Provider<MiguBasePresenter> presenterProvider) {
    return new MiguTVProgramAdapter_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(MiguTVProgramAdapter instance,
      MiguBasePresenter presenter) {
    // Plain field assignment, which is why the presenter field is public and non-final.
    instance.presenter = presenter;
  }
}
