/*
 * Supplies MiguTvChannelItemAdapter instances for Dagger by passing the action helper from its
 * single provider to the @Inject constructor. The adapter has no field-injected members, so
 * construction is the whole job.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter;

import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class MiguTvChannelItemAdapter_Factory implements Factory<MiguTvChannelItemAdapter> {
  private final Provider<MiguTvChannelListCardActionHelper> actionHelperProvider;

  public MiguTvChannelItemAdapter_Factory(
      Provider<MiguTvChannelListCardActionHelper> actionHelperProvider) {
    this.actionHelperProvider = actionHelperProvider;
  }

  @Override
  public MiguTvChannelItemAdapter get() {
    return provideInstance(actionHelperProvider);
  }

  /**
   * Only stores the provider; nothing is built until get().
   */
  public static MiguTvChannelItemAdapter_Factory create(
      Provider<MiguTvChannelListCardActionHelper> actionHelperProvider) {
    return new MiguTvChannelItemAdapter_Factory(actionHelperProvider);
  }

  public static MiguTvChannelItemAdapter newMiguTvChannelItemAdapter(
      MiguTvChannelListCardActionHelper actionHelper) {
    return new MiguTvChannelItemAdapter(actionHelper);
  }

  /**
   * Each call reads the provider again, so whether adapters share one action helper depends on how
   * that provider is scoped.
   */
  public static MiguTvChannelItemAdapter provideInstance(
      Provider<MiguTvChannelListCardActionHelper> actionHelperProvider) {
    return new MiguTvChannelItemAdapter(actionHelperProvider.get());
  }
}
