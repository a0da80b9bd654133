/*
 * Builds KuaixunLocalDataSource instances for Dagger; with no dependencies to hold, create always
 * returns one shared factory.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import dagger.internal.Factory;

@SuppressWarnings("PMD")
public final class KuaixunLocalDataSource_Factory implements Factory<KuaixunLocalDataSource> {
  private static final KuaixunLocalDataSource_Factory INSTANCE = new KuaixunLocalDataSource_Factory();

  @Override
  public KuaixunLocalDataSource get() {
    return provideInstance();
  }

  public static KuaixunLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static KuaixunLocalDataSource newKuaixunLocalDataSource() {
    return new KuaixunLocalDataSource();
  }

  /**
   * get and provideInstance both build a new data source on every call; only the factory itself is
   * shared.
   */
  public static KuaixunLocalDataSource provideInstance() {
    return new KuaixunLocalDataSource();
  }
}
