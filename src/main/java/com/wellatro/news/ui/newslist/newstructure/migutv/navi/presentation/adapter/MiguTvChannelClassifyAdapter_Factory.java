/*
 * Supplies MiguTvChannelClassifyAdapter objects to Dagger from a provider of
 * MiguTvChannelCardActionHelper. Each get() goes through provideInstance, which takes one helper
 * from the provider and constructs a new adapter. That constructor registers the adapter on the
 * helper through setAdapter, so the helper ends up pointing at the latest adapter built with it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelCardActionHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelClassifyAdapter_Factory implements Factory<MiguTvChannelClassifyAdapter> {
  private final Provider<MiguTvChannelCardActionHelper> actionHelperProvider;

  public MiguTvChannelClassifyAdapter_Factory(
          Provider<MiguTvChannelCardActionHelper> actionHelperProvider) {
    this.actionHelperProvider = actionHelperProvider;
  }

  @Override
  public MiguTvChannelClassifyAdapter get() {
    return provideInstance(actionHelperProvider);
  }

  public static MiguTvChannelClassifyAdapter_Factory create(
          Provider<MiguTvChannelCardActionHelper> actionHelperProvider) {
    return new MiguTvChannelClassifyAdapter_Factory(actionHelperProvider);
  }

  public static MiguTvChannelClassifyAdapter newMiguTvChannelClassifyAdapter(
          MiguTvChannelCardActionHelper miguTvChannelCardActionHelper) {
    // Direct path for a helper already in hand; the same setAdapter registration happens in the
    // constructor.
    return new MiguTvChannelClassifyAdapter(miguTvChannelCardActionHelper);
  }

  public static MiguTvChannelClassifyAdapter provideInstance(
          Provider<MiguTvChannelCardActionHelper> actionHelperProvider) {
    return new MiguTvChannelClassifyAdapter(actionHelperProvider.get());
  }
}
