/*
 * Attaches a provided MiguTVProgramAdapter to a MiguTVProgramRefreshListView by calling its
 * @Inject setter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTVProgramRefreshListView_MembersInjector implements MembersInjector<MiguTVProgramRefreshListView> {
  private final Provider<MiguTVProgramAdapter> adapterProvider;

  public MiguTVProgramRefreshListView_MembersInjector(
      Provider<MiguTVProgramAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MiguTVProgramRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<MiguTVProgramRefreshListView> create(
      Provider<MiguTVProgramAdapter> adapterProvider) {
    return new MiguTVProgramRefreshListView_MembersInjector(adapterProvider);
  }

  public static void injectSetRefreshAdapter(MiguTVProgramRefreshListView instance,
      MiguTVProgramAdapter adapter) {
    // Goes through setRefreshAdapter rather than a field, so the adapter is attached with
    // setAdapter.
    instance.setRefreshAdapter(adapter);
  }
}
