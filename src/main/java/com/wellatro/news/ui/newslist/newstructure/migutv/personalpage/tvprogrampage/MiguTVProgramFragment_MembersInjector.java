/*
 * Dagger members injector for MiguTVProgramFragment. It fills the fragment's public presenter,
 * listView and adapter fields from three providers. onCreateView relies on these fields being set
 * before super.onCreateView runs. Each static inject method assigns one field directly, and
 * injectMembers calls all three.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTVProgramFragment_MembersInjector implements MembersInjector<MiguTVProgramFragment> {
  private final Provider<MiguBasePresenter> presenterProvider;

  private final Provider<MiguTVProgramRefreshListView> listViewProvider;

  private final Provider<MiguTVProgramAdapter> adapterProvider;

  public MiguTVProgramFragment_MembersInjector(Provider<MiguBasePresenter> presenterProvider,
      Provider<MiguTVProgramRefreshListView> listViewProvider,
      Provider<MiguTVProgramAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MiguTVProgramFragment instance) {
    // Each provider is queried once per injection, so whether the list view and the fragment share
    // one adapter instance depends on how the component scopes these providers.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<MiguTVProgramFragment> create(
      Provider<MiguBasePresenter> presenterProvider,
      Provider<MiguTVProgramRefreshListView> listViewProvider,
      Provider<MiguTVProgramAdapter> adapterProvider) {
    return new MiguTVProgramFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  /**
   * Direct assignment; the field must stay public and non-final for this to compile.
   */
  public static void injectPresenter(MiguTVProgramFragment instance,
      MiguBasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(MiguTVProgramFragment instance,
      MiguTVProgramRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(MiguTVProgramFragment instance,
      MiguTVProgramAdapter adapter) {
    instance.adapter = adapter;
  }
}
