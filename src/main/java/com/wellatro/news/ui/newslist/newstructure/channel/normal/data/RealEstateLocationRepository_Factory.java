/*
 * Stateless Dagger factory with one shared INSTANCE that create returns; get, provideInstance and
 * newRealEstateLocationRepository each build a new repository with no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class RealEstateLocationRepository_Factory
    implements Factory<RealEstateLocationRepository> {
  private static final RealEstateLocationRepository_Factory INSTANCE =
      new RealEstateLocationRepository_Factory();

  @Override
  public RealEstateLocationRepository get() {
    return provideInstance();
  }

  public static RealEstateLocationRepository_Factory create() {
    return INSTANCE;
  }

  public static RealEstateLocationRepository newRealEstateLocationRepository() {
    return new RealEstateLocationRepository();
  }

  public static RealEstateLocationRepository provideInstance() {
    return new RealEstateLocationRepository();
  }
}
