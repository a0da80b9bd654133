/*
 * Dagger factory for AdvertisementReport. Because the report has no dependencies, one shared
 * factory instance is enough, but each get call still creates a new report object.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import dagger.internal.Factory;

public final class AdvertisementReport_Factory implements Factory<AdvertisementReport> {
  private static final AdvertisementReport_Factory INSTANCE = new AdvertisementReport_Factory();

  @Override
  public AdvertisementReport get() {
    return provideInstance();
  }

  public static AdvertisementReport_Factory create() {
    return INSTANCE;
  }

  public static AdvertisementReport provideInstance() {
    return new AdvertisementReport();
  }

  public static AdvertisementReport newAdvertisementReport() {
    return new AdvertisementReport();
  }
}
