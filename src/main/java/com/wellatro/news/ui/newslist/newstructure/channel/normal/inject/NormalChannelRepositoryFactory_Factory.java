/*
 * Supplies NormalChannelRepositoryFactory, which has no dependencies. create always returns the
 * one static factory INSTANCE, but get, provideInstance and newNormalChannelRepositoryFactory each
 * build a new NormalChannelRepositoryFactory with an empty cache. Sharing one cache therefore
 * relies on the UserScope binding, not on this class.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import dagger.internal.Factory;

public final class NormalChannelRepositoryFactory_Factory implements Factory<NormalChannelRepositoryFactory> {
  private static final NormalChannelRepositoryFactory_Factory INSTANCE = new NormalChannelRepositoryFactory_Factory();

  @Override
  public NormalChannelRepositoryFactory get() {
    return provideInstance();
  }

  public static NormalChannelRepositoryFactory_Factory create() {
    return INSTANCE;
  }

  public static NormalChannelRepositoryFactory provideInstance() {
    return new NormalChannelRepositoryFactory();
  }

  public static NormalChannelRepositoryFactory newNormalChannelRepositoryFactory() {
    return new NormalChannelRepositoryFactory();
  }
}
