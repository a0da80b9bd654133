/*
 * Builds KuaixunRemoteDataSource instances for Dagger: create returns a static shared factory,
 * while get, provideInstance and newKuaixunRemoteDataSource each construct a new remote source,
 * since its constructor takes no arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import dagger.internal.Factory;

@SuppressWarnings("PMD")
public final class KuaixunRemoteDataSource_Factory implements Factory<KuaixunRemoteDataSource> {
  private static final KuaixunRemoteDataSource_Factory INSTANCE = new KuaixunRemoteDataSource_Factory();

  @Override
  public KuaixunRemoteDataSource get() {
    return provideInstance();
  }

  public static KuaixunRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static KuaixunRemoteDataSource newKuaixunRemoteDataSource() {
    return new KuaixunRemoteDataSource();
  }

  public static KuaixunRemoteDataSource provideInstance() {
    return new KuaixunRemoteDataSource();
  }
}
