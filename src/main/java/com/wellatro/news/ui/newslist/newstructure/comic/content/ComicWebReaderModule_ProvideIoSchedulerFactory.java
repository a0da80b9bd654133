/*
 * Dagger factory that serves the @IO Scheduler by calling provideIoScheduler on the held module on
 * each get.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.content;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComicWebReaderModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final ComicWebReaderModule module;

  public ComicWebReaderModule_ProvideIoSchedulerFactory(ComicWebReaderModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // No caching is done here; any reuse comes from the scoping the component wraps around this
    // factory.
    return provideInstance(module);}

  public static Scheduler provideInstance(ComicWebReaderModule module) {
    return proxyProvideIoScheduler(module);}

  public static ComicWebReaderModule_ProvideIoSchedulerFactory create(ComicWebReaderModule module) {
    return new ComicWebReaderModule_ProvideIoSchedulerFactory(module);}

  public static Scheduler proxyProvideIoScheduler(ComicWebReaderModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");}
}
