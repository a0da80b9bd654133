/*
 * Wires the paid list screen for one XimaPaidFragment. A remote data source feeds the repository,
 * which with the IO and UI schedulers builds the refresh use case, then the refresh presenter and
 * the screen presenter. Separately, the module's Context and MediaReportElement build the adapter,
 * which with the Context builds the list view. Builder collects the two modules, build() runs
 * initialize once, and inject() then hands the presenter, list view and adapter to the fragment;
 * every binding is wrapped in DoubleCheck, so each is created at most once per component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.inject;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data.XimaPaidRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data.XimaPaidRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data.XimaPaidRepository;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data.XimaPaidRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerXimaPaidComponent implements XimaPaidComponent {
  private Provider<XimaPaidRemoteDataSource> ximaPaidRemoteDataSourceProvider;

  private Provider<XimaPaidRepository> ximaPaidRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<XimaPaidRefreshUseCase> ximaPaidRefreshUseCaseProvider;

  private Provider<XimaPaidRefreshPresenter> ximaPaidRefreshPresenterProvider;

  private Provider<XimaPaidPresenter> ximaPaidPresenterProvider;

  private Provider<Context> provideContextProvider;

  private Provider<MediaReportElement> provideMediaReportElementProvider;

  private Provider<XimaPaidAdapter> ximaPaidAdapterProvider;

  private Provider<XimaPaidRefreshListView> ximaPaidRefreshListViewProvider;

  /**
   * Reached only through Builder.build(), which has already checked the modules.
   */
  private DaggerXimaPaidComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.ximaPaidRemoteDataSourceProvider =
        DoubleCheck.provider(XimaPaidRemoteDataSource_Factory.create());

    this.ximaPaidRepositoryProvider =
        DoubleCheck.provider(
            XimaPaidRepository_Factory.create(ximaPaidRemoteDataSourceProvider));

    // Both schedulers come from the builder's SchedulerModule, which build() replaces with a
    // default when none was set.
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(builder.schedulerModule));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(builder.schedulerModule));

    this.ximaPaidRefreshUseCaseProvider =
        DoubleCheck.provider(
            XimaPaidRefreshUseCase_Factory.create(
                ximaPaidRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));

    // Presenter chain: the refresh presenter wraps the use case, and the screen presenter wraps
    // the refresh presenter.
    this.ximaPaidRefreshPresenterProvider =
        DoubleCheck.provider(
            XimaPaidRefreshPresenter_Factory.create(ximaPaidRefreshUseCaseProvider));

    this.ximaPaidPresenterProvider =
        DoubleCheck.provider(XimaPaidPresenter_Factory.create(ximaPaidRefreshPresenterProvider));

    // Context and MediaReportElement are read from XimaPaidModule, the one module build() insists
    // on; they are fetched on first get(), not here.
    this.provideContextProvider =
        DoubleCheck.provider(XimaPaidModule_ProvideContextFactory.create(builder.ximaPaidModule));

    this.provideMediaReportElementProvider =
        DoubleCheck.provider(
            XimaPaidModule_ProvideMediaReportElementFactory.create(builder.ximaPaidModule));

    this.ximaPaidAdapterProvider =
        DoubleCheck.provider(XimaPaidAdapter_Factory.create(provideContextProvider, provideMediaReportElementProvider));

    // The list view takes the same memoized adapter provider the fragment is injected with, so
    // both hold one adapter object.
    this.ximaPaidRefreshListViewProvider =
        DoubleCheck.provider(
            XimaPaidRefreshListView_Factory.create(provideContextProvider, ximaPaidAdapterProvider));
  }

  @Override
  public void inject(XimaPaidFragment ximaPaidFragment) {
    injectXimaPaidFragment(ximaPaidFragment);
  }

  /**
   * Fields are set in the order presenter, list view, adapter. Asking for the list view first
   * creates the adapter inside it, and the later adapter get() returns that same instance. Calling
   * inject twice on one component reuses all the same objects.
   */
  private XimaPaidFragment injectXimaPaidFragment(XimaPaidFragment instance) {
    XimaPaidFragment_MembersInjector.injectPresenter(instance, ximaPaidPresenterProvider.get());
    XimaPaidFragment_MembersInjector.injectListView(instance, ximaPaidRefreshListViewProvider.get());
    XimaPaidFragment_MembersInjector.injectAdapter(instance, ximaPaidAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SchedulerModule schedulerModule;

    private XimaPaidModule ximaPaidModule;

    private Builder() {
    }

    /**
     * SchedulerModule is optional and defaults to a new instance; XimaPaidModule is required, and
     * a missing one throws IllegalStateException naming its canonical class. Setters may be called
     * in any order before build().
     */
    public XimaPaidComponent build() {
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (ximaPaidModule == null) {
        throw new IllegalStateException(
            XimaPaidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerXimaPaidComponent(this);
    }

    /**
     * Each setter passes the module through NonNullChecker.checkNotNull before storing it and
     * returns this for chaining.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
      return this;
    }

    public Builder ximaPaidModule(XimaPaidModule ximaPaidModule) {
      this.ximaPaidModule = NonNullChecker.checkNotNull(ximaPaidModule);
      return this;
    }
  }
}
