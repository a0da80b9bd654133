/*
 * Supplies the UI Scheduler from ComicDetailPageModule.providesUIScheduler to Dagger. get() goes
 * through provideInstance to proxyProvidesUIScheduler, and a null scheduler is rejected there with
 * an error.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ComicDetailPageModule_ProvidesUISchedulerFactory implements Factory<Scheduler> {
  private final ComicDetailPageModule module;

  public ComicDetailPageModule_ProvidesUISchedulerFactory(ComicDetailPageModule module) {
    this.module = module;
  }

  public static ComicDetailPageModule_ProvidesUISchedulerFactory create(
      ComicDetailPageModule module) {
    return new ComicDetailPageModule_ProvidesUISchedulerFactory(module);
  }

  public static Scheduler provideInstance(ComicDetailPageModule module) {
    return proxyProvidesUIScheduler(module);
  }

  public static Scheduler proxyProvidesUIScheduler(ComicDetailPageModule instance) {
    // The module is asked again on each call, so whether the same Scheduler comes back every time
    // is decided by providesUIScheduler, not here.
    return NonNullChecker.checkNotNull(
        instance.providesUIScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }
}
