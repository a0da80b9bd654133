/*
 * Builds the objects a FollowedItemListFragment needs and sets them on it. A Builder collects four
 * modules, build() fills in defaults and hands itself to the private constructor, and initialize()
 * wires every binding as a DoubleCheck-wrapped Provider, so each object is created on first get()
 * and then reused for the life of this component. Data flows from the remote data source and card
 * repository helper into the repository, then through the refresh and update use cases (each given
 * the IO and UI schedulers plus its own transformer set) into the refresh presenter, the list
 * presenter, the adapter and the recycler view. inject() then pulls the presenter, adapter and
 * list view from those shared providers.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2_Factory;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRemoteDataSource_Factory;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRepository;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.data.FollowedWemediaRepository_Factory;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListRefreshUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaListUpdateUseCase_Factory;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemAdapter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemAdapter_Factory;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListFragment;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter_Factory;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter_Factory;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.AdCardListResponse;
import unnamed.CardUpdateRequest;
import dagger.internal.DoubleCheck;
import unnamed.IoSchedulerFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.SchedulerModule;
import unnamed.UiSchedulerFactory;

/**
 * All providers are cached per component instance, so two fragments injected by the same component
 * share one presenter, adapter and recycler view, while a new component from the builder yields
 * new ones.
 */
public final class DaggerMyFollowedItemComponent implements MyFollowedItemComponent {
    private Provider<FollowedItemAdapter> followedItemAdapterProvider;

    private Provider<FollowedItemListPresenter> followedItemListPresenterProvider;

    private Provider<FollowedItemListRefreshPresenter> followedItemListRefreshPresenterProvider;

    private Provider<GenericCardRepositoryHelper> provideCardRepositoryHelperProvider;

    private Provider<Context> provideContextProvider;

    private Provider<Scheduler> provideIoSchedulerProvider;

    private Provider<RecyclerView.ItemAnimator> provideItemAnimatorProvider;

    private Provider<RecyclerView.ItemDecoration> provideItemDecorationProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    /**
     * Holds the refresh transformer set; the DoubleCheck wrapper means the set built by the
     * transformer module is created once and reused, even though the module builds a new set on
     * each call.
     */
    private Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> provideRefreshUseCaseTransformerProvider;

    private Provider<Scheduler> provideUiSchedulerProvider;

    private Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> provideUpdateUseCaseTransformerProvider;

    /**
     * Carries the utk string held by MyFollowedItemModule; of the objects wired here it reaches
     * only the list presenter.
     */
    private Provider<String> provideUtkProvider;

    private Provider<FollowedWemediaListRefreshUseCase> followedWemediaListRefreshUseCaseProvider;

    private Provider<FollowedWemediaListUpdateUseCase> followedWemediaListUpdateUseCaseProvider;

    private Provider<FollowedWemediaRemoteDataSource> followedWemediaRemoteDataSourceProvider;

    private Provider<FollowedWemediaRepository> followedWemediaRepositoryProvider;

    private Provider<NewsRecyclerViewV2> newsRecyclerViewV2Provider;

    /**
     * Private so a component comes only from Builder.build(), which makes sure the module fields
     * initialize() reads are non-null.
     */
    private DaggerMyFollowedItemComponent(Builder builder) {
        this.initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the Provider fields it is given when create() runs, so
     * every provider must be assigned before a later line passes it on; moving the repository line
     * below the use-case lines would hand them null. The DoubleCheck wrappers defer creating the
     * wired objects until their first get().
     */
    private void initialize(final Builder builder) {

        this.followedWemediaRemoteDataSourceProvider = DoubleCheck.provider(FollowedWemediaRemoteDataSource_Factory.create());

        // The helper comes from myFollowedItemModule, the one module build() refuses to default.
        this.provideCardRepositoryHelperProvider = DoubleCheck.provider(MyFollowedItemModule_ProvideCardRepositoryHelperFactory.create(builder.myFollowedItemModule));

        this.followedWemediaRepositoryProvider = DoubleCheck.provider(FollowedWemediaRepository_Factory.create(this.followedWemediaRemoteDataSourceProvider, this.provideCardRepositoryHelperProvider));

        // Both schedulers come from the same schedulerModule, which build() creates with its
        // no-argument constructor when none was set.
        this.provideIoSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.provideIoScheduler(builder.schedulerModule));

        this.provideUiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.provideUiScheduler(builder.schedulerModule));

        this.provideRefreshUseCaseTransformerProvider = DoubleCheck.provider(MyFollowedItemTransformerModule_ProvideRefreshUseCaseTransformerFactory.create(builder.myFollowedItemTransformerModule));

        // The refresh and update use cases receive the same repository provider, so under one
        // component they work on one FollowedWemediaRepository instance.
        this.followedWemediaListRefreshUseCaseProvider = DoubleCheck.provider(FollowedWemediaListRefreshUseCase_Factory.create(this.followedWemediaRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideRefreshUseCaseTransformerProvider));

        this.provideUpdateUseCaseTransformerProvider = DoubleCheck.provider(MyFollowedItemTransformerModule_ProvideUpdateUseCaseTransformerFactory.create(builder.myFollowedItemTransformerModule));

        this.followedWemediaListUpdateUseCaseProvider = DoubleCheck.provider(FollowedWemediaListUpdateUseCase_Factory.create(this.followedWemediaRepositoryProvider, this.provideIoSchedulerProvider, this.provideUiSchedulerProvider, this.provideUpdateUseCaseTransformerProvider));

        this.followedItemListRefreshPresenterProvider = DoubleCheck.provider(FollowedItemListRefreshPresenter_Factory.create(this.followedWemediaListRefreshUseCaseProvider, this.followedWemediaListUpdateUseCaseProvider));

        this.provideUtkProvider = DoubleCheck.provider(MyFollowedItemModule_ProvideUtkFactory.create(builder.myFollowedItemModule));

        this.followedItemListPresenterProvider = DoubleCheck.provider(FollowedItemListPresenter_Factory.create(this.followedItemListRefreshPresenterProvider, this.provideUtkProvider));

        // This single context provider feeds the adapter, layout manager, item decoration and
        // recycler view, so they all see the Context passed to MyFollowedItemModule.
        this.provideContextProvider = DoubleCheck.provider(MyFollowedItemModule_ProvideContextFactory.create(builder.myFollowedItemModule));

        this.followedItemAdapterProvider = DoubleCheck.provider(FollowedItemAdapter_Factory.create(this.followedItemListPresenterProvider, this.provideContextProvider));

        this.provideLayoutManagerProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideLayoutManagerFactory.create(builder.commonLinearRecyclerViewDeclarations, this.provideContextProvider));

        this.provideItemAnimatorProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemAnimatorFactory.create(builder.commonLinearRecyclerViewDeclarations));

        this.provideItemDecorationProvider = DoubleCheck.provider(CommonLinearRecyclerViewDeclarations_ProvideItemDecorationFactory.create(this.provideContextProvider));

        // The raw Provider cast passes the adapter provider without a generic type check; at
        // runtime the recycler view still gets the same cached adapter that inject() sets on the
        // fragment.
        this.newsRecyclerViewV2Provider = DoubleCheck.provider(NewsRecyclerViewV2_Factory.create(this.provideContextProvider, (Provider) this.followedItemAdapterProvider, this.provideLayoutManagerProvider, this.provideItemAnimatorProvider, this.provideItemDecorationProvider));
    }

    /**
     * Each get() returns the component's cached instance, so the adapter injected here is the one
     * wired into the recycler view, and the presenter is the one the adapter was built with. If
     * nothing was built yet, the presenter get() builds the presenter chain down to the
     * repository, and later calls reuse it.
     */
    private FollowedItemListFragment injectFollowedItemListFragment(FollowedItemListFragment instance) {
        FollowedItemListFragment_MembersInjector.injectPresenter(instance, this.followedItemListPresenterProvider.get());
        FollowedItemListFragment_MembersInjector.injectNewsAdapter(instance, this.followedItemAdapterProvider.get());
        FollowedItemListFragment_MembersInjector.injectNewsListView(instance, this.newsRecyclerViewV2Provider.get());
        return instance;
    }

    @Override
    public void inject(FollowedItemListFragment fragment) {
        this.injectFollowedItemListFragment(fragment);
    }

    /**
     * Only myFollowedItemModule is required, since it carries the context and utk; the other three
     * modules have no-argument constructors and build() supplies them when unset.
     */
    public static final class Builder {
        private CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations;

        private MyFollowedItemModule myFollowedItemModule;

        private MyFollowedItemTransformerModule myFollowedItemTransformerModule;

        private SchedulerModule schedulerModule;
        private Builder() {

        }

        /**
         * Throws IllegalStateException when myFollowedItemModule was never set. Defaults are
         * written back into the builder, so calling build() twice gives two components that share
         * the same default module objects but cache separate bindings.
         */
        public MyFollowedItemComponent build() {
            if (myFollowedItemModule == null) {
                throw new IllegalStateException(MyFollowedItemModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                this.schedulerModule = new SchedulerModule();
            }
            if (myFollowedItemTransformerModule == null) {
                this.myFollowedItemTransformerModule = new MyFollowedItemTransformerModule();
            }
            if (commonLinearRecyclerViewDeclarations == null) {
                this.commonLinearRecyclerViewDeclarations = new CommonLinearRecyclerViewDeclarations();
            }
            return new DaggerMyFollowedItemComponent(this);
        }

        public Builder commonLinearRecyclerViewDeclarations(CommonLinearRecyclerViewDeclarations commonLinearRecyclerViewDeclarations) {
            // Each setter rejects null through Preconditions.checkNotNull, so a field is null only
            // when its setter was never called, which is the case build() checks for.
            this.commonLinearRecyclerViewDeclarations = Preconditions.checkNotNull(commonLinearRecyclerViewDeclarations);
            return this;
        }

        public Builder myFollowedItemModule(MyFollowedItemModule myFollowedItemModule) {
            this.myFollowedItemModule = Preconditions.checkNotNull(myFollowedItemModule);
            return this;
        }

        public Builder myFollowedItemTransformerModule(MyFollowedItemTransformerModule myFollowedItemTransformerModule) {
            this.myFollowedItemTransformerModule = Preconditions.checkNotNull(myFollowedItemTransformerModule);
            return this;
        }

        public Builder schedulerModule(SchedulerModule schedulerModule) {
            this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
            return this;
        }
    }
}
