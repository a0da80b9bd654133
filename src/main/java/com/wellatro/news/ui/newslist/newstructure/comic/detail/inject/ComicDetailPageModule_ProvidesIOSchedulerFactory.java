/*
 * Supplies the IO Scheduler from ComicDetailPageModule.providesIOScheduler to Dagger. get() goes
 * through provideInstance to proxyProvidesIOScheduler, and a null scheduler is rejected there with
 * an error.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ComicDetailPageModule_ProvidesIOSchedulerFactory implements Factory<Scheduler> {
  private final ComicDetailPageModule module;

  public ComicDetailPageModule_ProvidesIOSchedulerFactory(ComicDetailPageModule module) {
    this.module = module;
  }

  public static ComicDetailPageModule_ProvidesIOSchedulerFactory create(
      ComicDetailPageModule module) {
    return new ComicDetailPageModule_ProvidesIOSchedulerFactory(module);
  }

  public static Scheduler provideInstance(ComicDetailPageModule module) {
    return proxyProvidesIOScheduler(module);
  }

  public static Scheduler proxyProvidesIOScheduler(ComicDetailPageModule instance) {
    // The module is asked again on each call, so whether the same Scheduler comes back every time
    // is decided by providesIOScheduler, not here.
    return NonNullChecker.checkNotNull(
        instance.providesIOScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }
}
