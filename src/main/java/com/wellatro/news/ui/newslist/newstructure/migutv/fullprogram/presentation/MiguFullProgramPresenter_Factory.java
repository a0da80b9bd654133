/*
 * Dagger Factory that constructs MiguFullProgramPresenter from three providers. get() does not
 * cache: each call pulls the refresh presenter, channel data and program data once and builds a
 * new presenter. That presenter's constructor then registers itself on the refresh presenter it
 * received. create wraps a set of providers, while newMiguFullProgramPresenter takes ready values
 * for callers that already hold them.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFullProgramPresenter_Factory
    implements Factory<MiguFullProgramPresenter> {
  private final Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider;

  private final Provider<ChannelData> channelDataProvider;

  private final Provider<MiguFullProgramData> miguFullProgramDataProvider;

  public MiguFullProgramPresenter_Factory(
      Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider,
      Provider<MiguFullProgramData> miguFullProgramDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelDataProvider = channelDataProvider;
    this.miguFullProgramDataProvider = miguFullProgramDataProvider;
  }

  /**
   * Delegates to provideInstance so the instance and static paths build presenters the same way.
   */
  @Override
  public MiguFullProgramPresenter get() {
    return provideInstance(
        refreshPresenterProvider, channelDataProvider, miguFullProgramDataProvider);
  }

  /**
   * The providers are read in constructor parameter order. A null from the program data provider
   * would fail inside the presenter constructor when it reads categoryId.
   */
  public static MiguFullProgramPresenter provideInstance(
      Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider,
      Provider<MiguFullProgramData> miguFullProgramDataProvider) {
    return new MiguFullProgramPresenter(
        refreshPresenterProvider.get(),
        channelDataProvider.get(),
        miguFullProgramDataProvider.get());
  }

  public static MiguFullProgramPresenter_Factory create(
      Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider,
      Provider<MiguFullProgramData> miguFullProgramDataProvider) {
    return new MiguFullProgramPresenter_Factory(
        refreshPresenterProvider, channelDataProvider, miguFullProgramDataProvider);
  }

  public static MiguFullProgramPresenter newMiguFullProgramPresenter(
      MiguFullProgramRefreshPresenter refreshPresenter,
      ChannelData channelData,
      MiguFullProgramData miguFullProgramData) {
    return new MiguFullProgramPresenter(refreshPresenter, channelData, miguFullProgramData);
  }
}
