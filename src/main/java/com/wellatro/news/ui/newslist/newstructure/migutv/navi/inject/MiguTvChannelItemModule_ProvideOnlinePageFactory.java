/*
 * Turns the module's int page number into a Factory<Integer> for Dagger.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import dagger.internal.Factory;

public final class MiguTvChannelItemModule_ProvideOnlinePageFactory implements Factory<Integer> {
  private final MiguTvChannelItemModule module;

  public MiguTvChannelItemModule_ProvideOnlinePageFactory(MiguTvChannelItemModule module) {
    this.module = module;
  }

  public static MiguTvChannelItemModule_ProvideOnlinePageFactory create(
      MiguTvChannelItemModule module) {
    return new MiguTvChannelItemModule_ProvideOnlinePageFactory(module);
  }

  /**
   * Autoboxes the int from the proxy into the Integer that Factory requires; for example, a page
   * of 3 becomes Integer 3.
   */
  public static Integer provideInstance(MiguTvChannelItemModule module) {
    return proxyProvideOnlinePage(module);
  }

  /**
   * Returns a primitive, so no null check is needed here, unlike the sibling factories.
   */
  public static int proxyProvideOnlinePage(MiguTvChannelItemModule module) {
    return module.provideOnlinePage();
  }

  @Override
  public Integer get() {
    return provideInstance(module);
  }
}
