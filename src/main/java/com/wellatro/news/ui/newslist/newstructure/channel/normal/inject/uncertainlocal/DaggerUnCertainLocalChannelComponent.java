/*
 * Builds the object graph that injects an UnCertainLocalChannelFragment. The Builder supplies the
 * two modules and fills in any that were not set, and the constructor then wires every provider
 * once in initialize. The providers form a chain: the presenter provider pulls the switch-location
 * use case, which in turn pulls the location repository plus the IO and UI schedulers. Each
 * provider is wrapped in DoubleCheck, so within one component instance every dependency is built
 * at most once and reused by later inject calls.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.uncertainlocal;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.IoSchedulerFactory;
import unnamed.UiSchedulerFactory;

public final class DaggerUnCertainLocalChannelComponent implements UnCertainLocalChannelComponent {
  /**
   * Memoized repository source that the use-case factory reads; every later get on this component
   * sees the same repository.
   */
  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<SwitchLocationUseCase> provideSwitchLocationUseCaseProvider;

  private Provider<UnCertainLocalChannelPresenter> unCertainLocalChannelPresenterProvider;

  private DaggerUnCertainLocalChannelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static UnCertainLocalChannelComponent create() {
    return new Builder().build();
  }

  /**
   * Order matters here: each factory's create receives the current value of the provider fields it
   * depends on, so assigning the use-case or presenter provider before its inputs would hand the
   * factory null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.locationRepositoryProvider =
        DoubleCheck.provider((Provider) LocationRepository_Factory.create());

    // Both scheduler factories read builder.schedulerModule, which build has already made
    // non-null.
    this.provideIoSchedulerProvider =
        DoubleCheck.provider((Provider) IoSchedulerFactory.create(builder.schedulerModule));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider((Provider) UiSchedulerFactory.create(builder.schedulerModule));

    // The use-case factory receives the module plus the three memoized providers, so the
    // repository and schedulers behind the use case are the same ones any other consumer here
    // would get.
    this.provideSwitchLocationUseCaseProvider =
        DoubleCheck.provider(
            (Provider)
                UnCertainLocalChannelModule_ProvideSwitchLocationUseCaseFactory.create(
                    builder.unCertainLocalChannelModule,
                    locationRepositoryProvider,
                    provideIoSchedulerProvider,
                    provideUiSchedulerProvider));

    // Because this provider is wrapped in DoubleCheck, every fragment injected through the same
    // component instance receives one shared presenter.
    this.unCertainLocalChannelPresenterProvider =
        DoubleCheck.provider(
            (Provider)
                UnCertainLocalChannelPresenter_Factory.create(provideSwitchLocationUseCaseProvider));
  }

  /**
   * Sets the fragment's mPresenter field from the memoized provider and returns the same fragment
   * instance.
   */
  private UnCertainLocalChannelFragment injectUnCertainLocalChannelFragment(
      UnCertainLocalChannelFragment instance) {
    UnCertainLocalChannelFragment_MembersInjector.injectMPresenter(
        instance, unCertainLocalChannelPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(UnCertainLocalChannelFragment unCertainLocalChannelFragment) {
    injectUnCertainLocalChannelFragment(unCertainLocalChannelFragment);
  }

  /**
   * Each module setter rejects null through checkNotNull. Because build creates a default instance
   * for any module left unset, create() behaves like builder().build() with neither setter called.
   */
  public static final class Builder {
    private UnCertainLocalChannelModule unCertainLocalChannelModule;

    private SchedulerModule schedulerModule;

    private Builder() {}

    public UnCertainLocalChannelComponent build() {
      if (unCertainLocalChannelModule == null) {
        this.unCertainLocalChannelModule = new UnCertainLocalChannelModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      return new DaggerUnCertainLocalChannelComponent(this);
    }

    public Builder unCertainLocalChannelModule(UnCertainLocalChannelModule unCertainLocalChannelModule) {
      this.unCertainLocalChannelModule = Preconditions.checkNotNull(unCertainLocalChannelModule);
      return this;
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }
  }
}
