/*
 * Adapts the module's provideSwitchLocationUseCase method to a Provider. It holds the module and
 * three upstream providers. On each get, provideInstance resolves the repository and both
 * schedulers, and proxyProvideSwitchLocationUseCase then calls the module method and checks the
 * result for null. The factory caches nothing itself, so any sharing comes from whatever wraps it,
 * such as DoubleCheck in the component.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.uncertainlocal;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnCertainLocalChannelModule_ProvideSwitchLocationUseCaseFactory
    implements Factory<SwitchLocationUseCase> {
  /**
   * Module whose provide method is invoked on every get.
   */
  private final UnCertainLocalChannelModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public UnCertainLocalChannelModule_ProvideSwitchLocationUseCaseFactory(
      UnCertainLocalChannelModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SwitchLocationUseCase get() {
    return provideInstance(module, locationRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Asks each upstream provider once per call, in the order repository, IO scheduler, UI
   * scheduler, and passes the values straight to the module method.
   */
  public static SwitchLocationUseCase provideInstance(
      UnCertainLocalChannelModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return proxyProvideSwitchLocationUseCase(
        module, locationRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Only stores the arguments; nothing is resolved until get is called.
   */
  public static UnCertainLocalChannelModule_ProvideSwitchLocationUseCaseFactory create(
      UnCertainLocalChannelModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new UnCertainLocalChannelModule_ProvideSwitchLocationUseCaseFactory(
        module, locationRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null, so a null use case never reaches the presenter.
   */
  public static SwitchLocationUseCase proxyProvideSwitchLocationUseCase(
      UnCertainLocalChannelModule instance,
      LocationRepository locationRepository,
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNull(
        instance.provideSwitchLocationUseCase(locationRepository, ioScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
