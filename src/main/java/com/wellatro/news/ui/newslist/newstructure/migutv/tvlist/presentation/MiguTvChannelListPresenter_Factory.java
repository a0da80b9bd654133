/*
 * Builds MiguTvChannelListPresenter instances for Dagger. The refresh presenter goes into the
 * constructor, and the data and classify values are then set as fields through
 * MiguTvChannelListPresenter_MembersInjector. Each get() call pulls fresh values from the three
 * providers, so whether instances share those objects depends on how the providers are scoped.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class MiguTvChannelListPresenter_Factory implements Factory<MiguTvChannelListPresenter> {
  private final Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider;

  private final Provider<ChannelData> dataProvider;

  private final Provider<MiguClassify> miguClassifyProvider;

  public MiguTvChannelListPresenter_Factory(
      Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> dataProvider,
      Provider<MiguClassify> miguClassifyProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.dataProvider = dataProvider;
    this.miguClassifyProvider = miguClassifyProvider;
  }

  @Override
  public MiguTvChannelListPresenter get() {
    return provideInstance(refreshPresenterProvider, dataProvider, miguClassifyProvider);
  }

  public static MiguTvChannelListPresenter_Factory create(
      Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> dataProvider,
      Provider<MiguClassify> miguClassifyProvider) {
    return new MiguTvChannelListPresenter_Factory(refreshPresenterProvider, dataProvider, miguClassifyProvider);
  }

  /**
   * Builds the presenter from its constructor argument only and leaves the data and miguClassify
   * fields unset.
   */
  public static MiguTvChannelListPresenter newMiguTvChannelListPresenter(
      MiguTvChannelListRefreshPresenter refreshPresenter) {
    return new MiguTvChannelListPresenter(refreshPresenter);
  }

  /**
   * The constructor runs first with the refresh presenter, and only afterwards are data and
   * miguClassify written, so the presenter's constructor cannot rely on those two fields.
   */
  public static MiguTvChannelListPresenter provideInstance(
      Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> dataProvider,
      Provider<MiguClassify> miguClassifyProvider) {
    MiguTvChannelListPresenter instance = newMiguTvChannelListPresenter(refreshPresenterProvider.get());
    MiguTvChannelListPresenter_MembersInjector.injectData(instance, dataProvider.get());
    MiguTvChannelListPresenter_MembersInjector.injectMiguClassify(instance, miguClassifyProvider.get());
    return instance;
  }
}
