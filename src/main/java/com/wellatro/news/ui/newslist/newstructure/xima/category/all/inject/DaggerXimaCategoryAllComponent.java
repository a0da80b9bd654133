/*
 * Builds and holds the object graph for the all-categories screen, then fills a fragment's
 * injected fields from it. A Builder gathers the two modules, the private constructor wires every
 * provider once in initialize, and inject pulls the presenter, list view and adapter out of those
 * providers. Each provider is wrapped in DoubleCheck, so one component instance creates each
 * binding at most once and reuses it. As a result, the adapter handed to the fragment is the same
 * object the list view received.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.data.XimaCategoryAllRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerXimaCategoryAllComponent implements XimaCategoryAllComponent {
  /**
   * Provider fields are assigned only in initialize; their declaration order differs from their
   * creation order and has no effect.
   */
  private Provider<XimaCategoryAllRemoteDataSource> ximaCategoryAllRemoteDataSourceProvider;

  private Provider<XimaCategoryAllRepository> ximaCategoryAllRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<XimaCategoryAllRefreshUseCase> ximaCategoryAllRefreshUseCaseProvider;

  private Provider<XimaCategoryAllLoadMoreUseCase> ximaCategoryAllLoadMoreUseCaseProvider;

  private Provider<XimaCategoryAllRefreshPresenter> ximaCategoryAllRefreshPresenterProvider;

  private Provider<XimaCategoryAllPresenter> ximaCategoryAllPresenterProvider;

  private Provider<XimaCategoryAllAdapter> ximaCategoryAllAdapterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<XimaCategoryAllRefreshListView> ximaCategoryAllRefreshListViewProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * required module is present.
   */
  private DaggerXimaCategoryAllComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignment matters because each factory receives the current value of an earlier
   * provider field. A provider must be set before any line that passes it on, for example
   * provideContextProvider before the adapter and list-view providers. Moving a line above its
   * dependency would hand a null provider to the factory.
   */
  private void initialize(final Builder builder) {
    this.ximaCategoryAllRemoteDataSourceProvider = DoubleCheck.provider(XimaCategoryAllRemoteDataSource_Factory.create());
    this.ximaCategoryAllRepositoryProvider = DoubleCheck.provider(XimaCategoryAllRepository_Factory.create(ximaCategoryAllRemoteDataSourceProvider));
    // Both scheduler providers read builder.schedulerModule, which build guarantees is non-null by
    // creating a default SchedulerModule when none was set.
    this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
    this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
    // The refresh and load-more use cases share one repository instance and the same IO and UI
    // schedulers, because all three providers are memoized.
    this.ximaCategoryAllRefreshUseCaseProvider = DoubleCheck.provider(XimaCategoryAllRefreshUseCase_Factory.create(ximaCategoryAllRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.ximaCategoryAllLoadMoreUseCaseProvider = DoubleCheck.provider(XimaCategoryAllLoadMoreUseCase_Factory.create(ximaCategoryAllRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.ximaCategoryAllRefreshPresenterProvider = DoubleCheck.provider(XimaCategoryAllRefreshPresenter_Factory.create(ximaCategoryAllRefreshUseCaseProvider, ximaCategoryAllLoadMoreUseCaseProvider));
    this.ximaCategoryAllPresenterProvider = DoubleCheck.provider(XimaCategoryAllPresenter_Factory.create(ximaCategoryAllRefreshPresenterProvider));
    // The Context comes from the module the caller passed to the Builder, and the adapter and the
    // list view share it.
    this.provideContextProvider = DoubleCheck.provider(XimaCategoryAllModule_ProvideContextFactory.create(builder.ximaCategoryAllModule));
    this.ximaCategoryAllAdapterProvider = DoubleCheck.provider(XimaCategoryAllAdapter_Factory.create(provideContextProvider));
    this.ximaCategoryAllRefreshListViewProvider = DoubleCheck.provider(XimaCategoryAllRefreshListView_Factory.create(provideContextProvider, ximaCategoryAllAdapterProvider));
  }

  /**
   * Assigns the three fields directly through the members injector's static setters. Calling
   * inject twice on the same component gives the fragment the same presenter, list view and
   * adapter instances both times, since the providers are memoized.
   */
  private XimaCategoryAllFragment injectXimaCategoryAllFragment(
      XimaCategoryAllFragment instance) {
    XimaCategoryAllFragment_MembersInjector.injectPresenter(instance, ximaCategoryAllPresenterProvider.get());
    XimaCategoryAllFragment_MembersInjector.injectListView(instance, ximaCategoryAllRefreshListViewProvider.get());
    XimaCategoryAllFragment_MembersInjector.injectAdapter(instance, ximaCategoryAllAdapterProvider.get());
    return instance;
  }

  @Override
  public void inject(XimaCategoryAllFragment fragment) {
    injectXimaCategoryAllFragment(fragment);
  }

  /**
   * Collects the modules before construction; a Builder can be obtained only through
   * DaggerXimaCategoryAllComponent.builder().
   */
  public static final class Builder {
    private SchedulerModule schedulerModule;

    private XimaCategoryAllModule ximaCategoryAllModule;

    private Builder() {
    }

    /**
     * A missing schedulerModule gets a default instance, while a missing ximaCategoryAllModule
     * throws IllegalStateException naming the module class, so callers must always supply the
     * Context-carrying module.
     */
    public XimaCategoryAllComponent build() {
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (ximaCategoryAllModule == null) {
        throw new IllegalStateException(XimaCategoryAllModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerXimaCategoryAllComponent(this);
    }

    /**
     * The argument goes through NonNullChecker.checkNotNull before it is stored, and the same
     * holds for the other setter; returns this for chaining.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
      return this;
    }

    public Builder ximaCategoryAllModule(XimaCategoryAllModule ximaCategoryAllModule) {
      this.ximaCategoryAllModule = NonNullChecker.checkNotNull(ximaCategoryAllModule);
      return this;
    }
  }
}
