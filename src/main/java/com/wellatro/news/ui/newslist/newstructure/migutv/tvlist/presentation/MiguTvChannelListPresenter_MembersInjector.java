/*
 * Writes ChannelData and MiguClassify into an existing MiguTvChannelListPresenter by assigning its
 * data and miguClassify fields directly, which needs those fields to be visible within this
 * package. injectMembers takes both values from the providers, while the static inject methods let
 * a caller that already holds a value set each field on its own.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class MiguTvChannelListPresenter_MembersInjector implements MembersInjector<MiguTvChannelListPresenter> {
  private final Provider<ChannelData> dataProvider;

  private final Provider<MiguClassify> miguClassifyProvider;

  public MiguTvChannelListPresenter_MembersInjector(Provider<ChannelData> dataProvider,
      Provider<MiguClassify> miguClassifyProvider) {
    this.dataProvider = dataProvider;
    this.miguClassifyProvider = miguClassifyProvider;
  }

  public static MembersInjector<MiguTvChannelListPresenter> create(
      Provider<ChannelData> dataProvider, Provider<MiguClassify> miguClassifyProvider) {
    return new MiguTvChannelListPresenter_MembersInjector(dataProvider, miguClassifyProvider);
  }

  /**
   * Sets data before miguClassify, and each call takes new values from the providers.
   */
  @Override
  public void injectMembers(MiguTvChannelListPresenter instance) {
    injectData(instance, dataProvider.get());
    injectMiguClassify(instance, miguClassifyProvider.get());
  }

  public static void injectData(MiguTvChannelListPresenter instance, ChannelData data) {
    instance.data = data;
  }

  public static void injectMiguClassify(MiguTvChannelListPresenter instance,
      MiguClassify miguClassify) {
    instance.miguClassify = miguClassify;
  }
}
