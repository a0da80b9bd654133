/*
 * Dagger component that wires the vertical navigation screen and injects it into a
 * VerticalNavigationFragment. initialize builds a chain of providers: data source, then
 * repository, then refresh use case with IO and UI schedulers, then refresh presenter, and finally
 * the screen presenter, which also takes the module's VerticalNavigationData. Context feeds the
 * adapter and the list view. Most providers are wrapped in DoubleCheck, so each returns a single
 * instance for the life of the component. inject hands the fragment its presenter, its list view
 * and a freshly built adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.navigation.data.VerticalNavigationDataSource;
import com.wellatro.news.ui.newslist.newstructure.navigation.data.VerticalNavigationDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.navigation.data.VerticalNavigationRepository;
import com.wellatro.news.ui.newslist.newstructure.navigation.data.VerticalNavigationRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.navigation.domain.VerticalNavigationRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.navigation.domain.VerticalNavigationRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationAdapter;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationData;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationFragment;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationPresenter;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshListView_Factory;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshPresenter_Factory;

import io.reactivex.Scheduler;

import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerVerticalNavigationComponent implements VerticalNavigationComponent {
  private Provider<VerticalNavigationData> provideVerticalNavigationDataProvider;

  private Provider<Context> provideContextProvider;

  private Provider<VerticalNavigationDataSource> verticalNavigationDataSourceProvider;

  private Provider<VerticalNavigationRepository> verticalNavigationRepositoryProvider;

  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<VerticalNavigationRefreshUseCase> verticalNavigationRefreshUseCaseProvider;

  private Provider<VerticalNavigationRefreshPresenter> verticalNavigationRefreshPresenterProvider;

  private Provider<VerticalNavigationPresenter> verticalNavigationPresenterProvider;

  /**
   * This field holds the bare factory, not a DoubleCheck wrapper, so each get() makes a new
   * adapter.
   */
  private VerticalNavigationAdapter_Factory verticalNavigationAdapterProvider;

  private Provider<VerticalNavigationRefreshListView> verticalNavigationRefreshListViewProvider;

  private DaggerVerticalNavigationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new adapter on every call from the shared context, and only the fragment's adapter
   * comes from here.
   */
  private VerticalNavigationAdapter getVerticalNavigationAdapter() {
    return new VerticalNavigationAdapter(provideContextProvider.get());
  }

  /**
   * Each provider is assigned before it is passed on as a dependency, so reordering these steps
   * would hand null providers to the factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value, so the module's navigation data is read once per
    // component.
    this.provideVerticalNavigationDataProvider =
        DoubleCheck.provider(
            VerticalNavigationModule_ProvideVerticalNavigationDataFactory.create(
                builder.verticalNavigationModule));
    this.verticalNavigationDataSourceProvider =
        DoubleCheck.provider(VerticalNavigationDataSource_Factory.create());
    this.verticalNavigationRepositoryProvider =
        DoubleCheck.provider(
            VerticalNavigationRepository_Factory.create(verticalNavigationDataSourceProvider));
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(IoSchedulerFactory.create(builder.schedulerModule));
    this.provideUiSchedulerProvider =
        DoubleCheck.provider(UiSchedulerFactory.create(builder.schedulerModule));
    this.verticalNavigationRefreshUseCaseProvider =
        DoubleCheck.provider(
            VerticalNavigationRefreshUseCase_Factory.create(
                verticalNavigationRepositoryProvider,
                provideIoSchedulerProvider,
                provideUiSchedulerProvider));
    this.verticalNavigationRefreshPresenterProvider =
        DoubleCheck.provider(
            VerticalNavigationRefreshPresenter_Factory.create(
                verticalNavigationRefreshUseCaseProvider));
    this.verticalNavigationPresenterProvider =
        DoubleCheck.provider(
            VerticalNavigationPresenter_Factory.create(
                provideVerticalNavigationDataProvider,
                verticalNavigationRefreshPresenterProvider));
    // Context is set up here, before the adapter and list view factories that read it; any earlier
    // use would still find this field null.
    this.provideContextProvider =
        DoubleCheck.provider(
            VerticalNavigationModule_ProvideContextFactory.create(builder.verticalNavigationModule));
    this.verticalNavigationAdapterProvider =
        VerticalNavigationAdapter_Factory.create(provideContextProvider);
    // The list view receives its own adapter from verticalNavigationAdapterProvider, which is a
    // different instance from the one getVerticalNavigationAdapter gives the fragment.
    this.verticalNavigationRefreshListViewProvider =
        DoubleCheck.provider(
            VerticalNavigationRefreshListView_Factory.create(
                provideContextProvider, verticalNavigationAdapterProvider));
  }

  /**
   * Sets the presenter, the list view and the adapter in that order; the first two are shared
   * within the component, and the adapter is new on each injection.
   */
  private VerticalNavigationFragment injectVerticalNavigationFragment(
      VerticalNavigationFragment instance) {
    VerticalNavigationFragment_MembersInjector.injectPresenter(
        instance, verticalNavigationPresenterProvider.get());
    VerticalNavigationFragment_MembersInjector.injectNewsListView(
        instance, verticalNavigationRefreshListViewProvider.get());
    VerticalNavigationFragment_MembersInjector.injectNewsListViewAdapter(
        instance, getVerticalNavigationAdapter());
    return instance;
  }

  /**
   * Returns nothing, and calling it again on the same fragment puts the same presenter and list
   * view back in place.
   */
  @Override
  public void inject(VerticalNavigationFragment frag) {
    injectVerticalNavigationFragment(frag);
  }

  /**
   * Collects the modules before the component is built; both setters reject null at once.
   */
  public static final class Builder {
    private SchedulerModule schedulerModule;

    private VerticalNavigationModule verticalNavigationModule;

    private Builder() {}

    public VerticalNavigationComponent build() {
      // VerticalNavigationModule has no default, because the data and context come from it, so
      // build fails without it.
      if (verticalNavigationModule == null) {
        throw new IllegalStateException(
            VerticalNavigationModule.class.getCanonicalName() + " must be set");
      }
      // If no SchedulerModule was given, a default one is created, so callers may leave it out.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      return new DaggerVerticalNavigationComponent(this);
    }

    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
      return this;
    }

    public Builder verticalNavigationModule(
        VerticalNavigationModule verticalNavigationModule) {
      this.verticalNavigationModule = NonNullChecker.checkNotNull(verticalNavigationModule);
      return this;
    }
  }
}
