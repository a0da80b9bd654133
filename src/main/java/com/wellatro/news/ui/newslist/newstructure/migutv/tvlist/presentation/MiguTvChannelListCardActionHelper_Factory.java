/*
 * Dagger factory for the action helper. The helper has no dependencies, so one shared, stateless
 * factory instance serves every request, and each get() or provideInstance() call builds a new
 * helper.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import dagger.internal.Factory;

public final class MiguTvChannelListCardActionHelper_Factory implements Factory<MiguTvChannelListCardActionHelper> {
  private static final MiguTvChannelListCardActionHelper_Factory INSTANCE = new MiguTvChannelListCardActionHelper_Factory();

  public static MiguTvChannelListCardActionHelper_Factory create() {
    return INSTANCE;
  }

  public static MiguTvChannelListCardActionHelper newMiguTvChannelListCardActionHelper() {
    return new MiguTvChannelListCardActionHelper();
  }

  @Override
  public MiguTvChannelListCardActionHelper get() {
    return provideInstance();
  }

  public static MiguTvChannelListCardActionHelper provideInstance() {
    return new MiguTvChannelListCardActionHelper();
  }
}
