/*
 * Fills the three @Inject fields of TestingOppoListFragment from providers held since
 * construction. injectMembers resolves each provider and writes the presenter, then the list view,
 * then the adapter. The public static inject* methods let each field be set on its own. They work
 * by plain assignment, which is possible because the fields are public.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestingOppoListFragment_MembersInjector
        implements MembersInjector<TestingOppoListFragment> {

    /**
     * Each provider is queried once per injectMembers call. Injecting the same fragment twice
     * resolves all three again and overwrites the fields.
     */
    private final Provider<TestOppoListPresenter> presenterProvider;

    private final Provider<INewsListV2> newsListViewProvider;

    private final Provider<INewsAdapter> newsAdapterProvider;

    public TestingOppoListFragment_MembersInjector(
            Provider<TestOppoListPresenter> presenterProvider,
            Provider<INewsListV2> newsListViewProvider,
            Provider<INewsAdapter> newsAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
    }

    public static MembersInjector<TestingOppoListFragment> create(
            Provider<TestOppoListPresenter> presenterProvider,
            Provider<INewsListV2> newsListViewProvider,
            Provider<INewsAdapter> newsAdapterProvider) {
        // Static counterpart of the constructor, returned as the MembersInjector interface.
        return new TestingOppoListFragment_MembersInjector(
                presenterProvider, newsListViewProvider, newsAdapterProvider);
    }

    @Override
    public void injectMembers(TestingOppoListFragment instance) {
        // Each provider's get runs here in field order. If the list-view or adapter provider
        // fails, the presenter field has already been written.
        injectPresenter(instance, presenterProvider.get());
        injectNewsListView(instance, newsListViewProvider.get());
        injectNewsAdapter(instance, newsAdapterProvider.get());
    }

    /**
     * A plain field write with no null check, so a null argument leaves the field null.
     */
    public static void injectPresenter(
            TestingOppoListFragment instance, TestOppoListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNewsListView(
            TestingOppoListFragment instance, INewsListV2 newsListView) {
        instance.newsListView = newsListView;
    }

    public static void injectNewsAdapter(
            TestingOppoListFragment instance, INewsAdapter newsAdapter) {
        instance.newsAdapter = newsAdapter;
    }
}
