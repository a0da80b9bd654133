/*
 * Builds KuaixunOfflineDataSource instances for Dagger; having no dependencies, it hands out the
 * single static INSTANCE from create.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import dagger.internal.Factory;

@SuppressWarnings("PMD")
public final class KuaixunOfflineDataSource_Factory implements Factory<KuaixunOfflineDataSource> {
  private static final KuaixunOfflineDataSource_Factory INSTANCE = new KuaixunOfflineDataSource_Factory();

  @Override
  public KuaixunOfflineDataSource get() {
    return provideInstance();
  }

  public static KuaixunOfflineDataSource_Factory create() {
    return INSTANCE;
  }

  public static KuaixunOfflineDataSource newKuaixunOfflineDataSource() {
    return new KuaixunOfflineDataSource();
  }

  /**
   * Constructs a new data source on every call; this factory shares only itself, not what it
   * builds.
   */
  public static KuaixunOfflineDataSource provideInstance() {
    return new KuaixunOfflineDataSource();
  }
}
