/*
 * Dagger factory for LocationRepository, with one shared instance of the factory itself.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private static final LocationRepository_Factory INSTANCE = new LocationRepository_Factory();

  public static LocationRepository_Factory create() {
    return INSTANCE;
  }

  public static LocationRepository newLocationRepository() {
    return new LocationRepository();
  }

  public static LocationRepository provideInstance() {
    return new LocationRepository();
  }

  @Override
  public LocationRepository get() {
    return provideInstance();
  }
}
