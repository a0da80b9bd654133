/*
 * Assembles the push news list object graph and fills a PushNewsListFragment from it. The Builder
 * collects three modules, the private constructor runs initialize, and initialize wraps every
 * factory in DoubleCheck, so each object is built at most once per component and then shared.
 * Nothing is constructed until inject asks for the presenter, list view and adapter. Those
 * requests pull in the repository, schedulers, use cases and transformer sets behind them. Because
 * the same memoized providers are reused throughout, the fragment, the adapter and the ad feedback
 * listener all see one presenter, and the fragment and the list view see one adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdFeedBackListenerImpl_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport_Factory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListDataSource;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListRepository;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListLoadMoreUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListResponse;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListFragment;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

public final class DaggerPushNewsListComponent implements PushNewsListComponent {
    /**
     * Every provider field is assigned once in initialize and afterwards only read; each holds a
     * DoubleCheck wrapper, so repeated get calls return the first instance built.
     */
    private Provider<ActionHelperRelatedData> actionHelperRelatedDataProvider;

    private Provider<AdFeedBackListenerImpl> adFeedBackListenerImplProvider;

    private Provider<AdvertisementReport> advertisementReportProvider;

    private Provider<DecreaseRefCountUseCase> decreaseRefCountUseCaseProvider;

    private Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

    private Provider<NewRecyclerViewAdapter> newRecyclerViewAdapterProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    private Provider<Context> provideContextProvider;

    private Provider<GenericCardRepositoryHelper> provideGenericRepositoryHelperProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    /**
     * This field has exactly the same type as the refresh transformer set below. The two are told
     * apart only by which module method fills them in initialize, so swapping the assignments
     * would quietly swap the pipelines.
     */
    private Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> provideLoadMoreUseCaseTransformerProvider;

    private Provider<PushNewsListData> providePushNewsListDataProvider;

    private Provider<RefreshData> provideRefreshDataProvider;

    private Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> provideRefreshUseCaseTransformerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    private Provider<PushNewsListDataSource> pushNewsListDataSourceProvider;

    private Provider<PushNewsListLoadMoreUseCase> pushNewsListLoadMoreUseCaseProvider;

    private Provider<PushNewsListPresenter> pushNewsListPresenterProvider;

    private Provider<PushNewsListRefreshPresenter> pushNewsListRefreshPresenterProvider;

    private Provider<PushNewsListRefreshUseCase> pushNewsListRefreshUseCaseProvider;

    private Provider<PushNewsListRepository> pushNewsListRepositoryProvider;

    private Provider<PushNewsListUpdateUseCase> pushNewsListUpdateUseCaseProvider;

    /**
     * This is the only way to obtain a component, because the constructor is private; callers must
     * set a PushNewsListModule before calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates the providers in dependency order. A field must be assigned before it is passed to
     * another factory, because Java passes the field's current value, so a field that is still
     * null would be captured as null. This method only links providers; objects are created lazily
     * on the first get.
     */
    private void initialize(final Builder builder) {
        // Exposes the PushNewsListData that the caller placed in the module; the presenter
        // provider below receives it.
        this.providePushNewsListDataProvider = DoubleCheck.provider(PushNewsListModule_ProvidePushNewsListDataFactory.create(builder.pushNewsListModule));
        this.pushNewsListDataSourceProvider = DoubleCheck.provider(PushNewsListDataSource_Factory.create());
        this.provideGenericRepositoryHelperProvider = DoubleCheck.provider(PushNewsListModule_ProvideGenericRepositoryHelperFactory.create(builder.pushNewsListModule));
        // The repository is built from the data source and the shared helper. Because it is
        // memoized, the three list use cases and both reference-count use cases all receive the
        // same repository instance.
        this.pushNewsListRepositoryProvider = DoubleCheck.provider(PushNewsListRepository_Factory.create(this.pushNewsListDataSourceProvider, this.provideGenericRepositoryHelperProvider));
        // The IO and UI schedulers come from the scheduler module and are handed as a pair to
        // every use case below.
        this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(builder.schedulerModule));
        this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(builder.schedulerModule));
        // One RefreshData instance feeds all three transformer sets and the action helper.
        this.provideRefreshDataProvider = DoubleCheck.provider(PushNewsListModule_ProvideRefreshDataFactory.create(builder.pushNewsListModule));
        // Refresh, load-more and update each get their own transformer set, and each set is
        // assigned just before the use case that consumes it.
        this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(PushNewsListTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(builder.pushNewsListTransformerModule, this.provideRefreshDataProvider));
        this.pushNewsListRefreshUseCaseProvider = DoubleCheck.provider(PushNewsListRefreshUseCase_Factory.create(this.pushNewsListRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));
        this.provideLoadMoreUseCaseTransformerProvider = DoubleCheck.provider(PushNewsListTransformerModule_ProvideLoadMoreUseCaseTransformerFactory.create(builder.pushNewsListTransformerModule, this.provideRefreshDataProvider));
        this.pushNewsListLoadMoreUseCaseProvider = DoubleCheck.provider(PushNewsListLoadMoreUseCase_Factory.create(this.pushNewsListRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideLoadMoreUseCaseTransformerProvider));
        this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(PushNewsListTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(builder.pushNewsListTransformerModule, this.provideRefreshDataProvider));
        this.pushNewsListUpdateUseCaseProvider = DoubleCheck.provider(PushNewsListUpdateUseCase_Factory.create(this.pushNewsListRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideUpdateUseCaseTransformerProvider));
        // The refresh presenter combines the three list use cases, so it must come after all three
        // of their providers exist.
        this.pushNewsListRefreshPresenterProvider = DoubleCheck.provider(PushNewsListRefreshPresenter_Factory.create(this.pushNewsListRefreshUseCaseProvider, this.pushNewsListLoadMoreUseCaseProvider, this.pushNewsListUpdateUseCaseProvider));
        this.increaseRefCountUseCaseProvider = DoubleCheck.provider(IncreaseRefCountUseCase_Factory.create((Provider) this.pushNewsListRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
        this.decreaseRefCountUseCaseProvider = DoubleCheck.provider(DecreaseRefCountUseCase_Factory.create((Provider) this.pushNewsListRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider));
        // The presenter depends on the list data, the refresh presenter and both reference-count
        // use cases. This one instance is later handed to the ad feedback listener, the adapter
        // and the fragment.
        this.pushNewsListPresenterProvider = DoubleCheck.provider(PushNewsListPresenter_Factory.create(this.providePushNewsListDataProvider, this.pushNewsListRefreshPresenterProvider, this.increaseRefCountUseCaseProvider, this.decreaseRefCountUseCaseProvider));
        // Context is first needed here: none of the providers above take it, and only the
        // view-side objects below use it.
        this.provideContextProvider = DoubleCheck.provider(PushNewsListModule_ProvideContextFactory.create(builder.pushNewsListModule));
        this.adFeedBackListenerImplProvider = DoubleCheck.provider(AdFeedBackListenerImpl_Factory.create(this.provideContextProvider, (Provider) this.pushNewsListPresenterProvider));
        this.actionHelperRelatedDataProvider = DoubleCheck.provider(ActionHelperRelatedData_Factory.create(this.provideRefreshDataProvider, this.provideContextProvider, this.adFeedBackListenerImplProvider));
        this.advertisementReportProvider = DoubleCheck.provider(AdvertisementReport_Factory.create());
        // Since the adapter is memoized, the instance handed to the list view below is the same
        // one injected into the fragment.
        this.newRecyclerViewAdapterProvider = DoubleCheck.provider(NewRecyclerViewAdapter_Factory.create(this.actionHelperRelatedDataProvider, this.advertisementReportProvider, (Provider) this.pushNewsListPresenterProvider));
        // The layout manager, item animator and item decoration are the list view's remaining
        // parts; only the animator factory takes no inputs.
        this.provideLayoutManagerProvider = DoubleCheck.provider(NewsListDeclarations_ProvideLayoutManagerFactory.create(this.provideContextProvider));
        this.provideItemAnimatorProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemAnimatorFactory.create());
        this.provideItemDecorationProvider = DoubleCheck.provider(NewsListDeclarations_ProvideItemDecorationFactory.create(this.provideContextProvider));
        // This must be the last step, because the list view depends on the context, the adapter
        // and the three RecyclerView parts assigned just above.
        this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(this.provideContextProvider, (Provider) this.newRecyclerViewAdapterProvider, this.provideLayoutManagerProvider, this.provideItemAnimatorProvider, this.provideItemDecorationProvider));
    }

    /**
     * This is where objects are actually created: the first get on the presenter builds the
     * repository, use cases and refresh presenter, and the list view and adapter follow. Injecting
     * again with the same component hands over the same instances.
     */
    private PushNewsListFragment injectPushNewsListFragment(PushNewsListFragment fragment) {
        PushNewsListFragment_MembersInjector.injectPresenter(fragment, this.pushNewsListPresenterProvider.get());
        PushNewsListFragment_MembersInjector.injectListView(fragment, this.newsRecyclerViewV2Provider.get());
        PushNewsListFragment_MembersInjector.injectAdapter(fragment, this.newRecyclerViewAdapterProvider.get());
        return fragment;
    }

    @Override
    public void inject(PushNewsListFragment fragment) {
        injectPushNewsListFragment(fragment);
    }

    /**
     * The constructor is private so that components are only created through Builder.build, which
     * ensures the modules are present before initialize reads them.
     */
    private DaggerPushNewsListComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Collects the modules before construction. Each setter replaces any earlier value and returns
     * the builder, so calls can be chained.
     */
    public static final class Builder {
        private PushNewsListModule pushNewsListModule;

        private PushNewsListTransformerModule pushNewsListTransformerModule;

        private SchedulerModule schedulerModule;

        /**
         * The push news list module has no default because it carries the caller's Context and
         * list data; the scheduler and transformer modules get their no-argument constructors when
         * left unset. For example, builder().pushNewsListModule(m).build() creates both defaults,
         * while builder().build() throws an IllegalStateException naming the module class.
         */
        public PushNewsListComponent build() {
            if (this.pushNewsListModule != null) {
                if (this.schedulerModule == null)
                    this.schedulerModule = new SchedulerModule();
                if (this.pushNewsListTransformerModule == null)
                    this.pushNewsListTransformerModule = new PushNewsListTransformerModule();
                return new DaggerPushNewsListComponent(this);
            }
            throw new IllegalStateException(PushNewsListModule.class.getCanonicalName() + " must be set");
        }

        /**
         * Each setter passes its argument through NonNullChecker.checkNotNull before storing it.
         */
        public Builder pushNewsListModule(PushNewsListModule pushNewsListModule) {
            this.pushNewsListModule = NonNullChecker.checkNotNull(pushNewsListModule);
            return this;
        }

        public Builder pushNewsListTransformerModule(PushNewsListTransformerModule pushNewsListTransformerModule) {
            this.pushNewsListTransformerModule = NonNullChecker.checkNotNull(pushNewsListTransformerModule);
            return this;
        }

        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = NonNullChecker.checkNotNull(schedulerModule);
            return this;
        }

        /**
         * Callers create builders through DaggerPushNewsListComponent.builder().
         */
        private Builder() {
        }
    }
}
