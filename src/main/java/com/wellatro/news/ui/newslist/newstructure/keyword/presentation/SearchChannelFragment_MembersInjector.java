/*
 * Fills the five injected fields of a SearchChannelFragment from Providers. injectMembers asks
 * every provider for an instance on each call and assigns them in a fixed order: presenter, list,
 * adapter, empty view, empty view presenter. The static inject methods let a component set a
 * single field from an instance it already holds. Because the fields are written directly from
 * this class, they cannot be private in SearchChannelFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchChannelFragment_MembersInjector implements MembersInjector<SearchChannelFragment> {
    private final Provider<SearchChannelPresenter> presenterProvider;
    private final Provider<EmptyViewWithRecommendChannelPresenter> emptyViewPresenterProvider;
    private final Provider<INewsAdapter> newsAdapterProvider;
    private final Provider<INewsListV2> newsListViewProvider;
    private final Provider<EmptyViewWithRecommendChannelsView> emptyViewProvider;

    /**
     * Parameter order is presenter, list, adapter, empty view, empty view presenter, which differs
     * from the field declaration order; create takes the same order and only forwards to this
     * constructor.
     */
    public SearchChannelFragment_MembersInjector(Provider<SearchChannelPresenter> provider, Provider<INewsListV2> provider2, Provider<INewsAdapter> provider3, Provider<EmptyViewWithRecommendChannelsView> provider4, Provider<EmptyViewWithRecommendChannelPresenter> provider5) {
        this.presenterProvider = provider;
        this.newsListViewProvider = provider2;
        this.newsAdapterProvider = provider3;
        this.emptyViewProvider = provider4;
        this.emptyViewPresenterProvider = provider5;
    }

    public static MembersInjector<SearchChannelFragment> create(Provider<SearchChannelPresenter> provider, Provider<INewsListV2> provider2, Provider<INewsAdapter> provider3, Provider<EmptyViewWithRecommendChannelsView> provider4, Provider<EmptyViewWithRecommendChannelPresenter> provider5) {
        return new SearchChannelFragment_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Each static setter assigns one field with no check, so a null instance is stored as null.
     */
    public static void injectEmptyView(SearchChannelFragment searchChannelFragment, EmptyViewWithRecommendChannelsView emptyViewWithRecommendChannelsView) {
        searchChannelFragment.emptyView = emptyViewWithRecommendChannelsView;
    }

    public static void injectEmptyViewPresenter(SearchChannelFragment searchChannelFragment, EmptyViewWithRecommendChannelPresenter emptyViewWithRecommendChannelPresenter) {
        searchChannelFragment.emptyViewPresenter = emptyViewWithRecommendChannelPresenter;
    }

    public static void injectNewsAdapter(SearchChannelFragment searchChannelFragment, INewsAdapter iNewsAdapter) {
        searchChannelFragment.newsAdapter = iNewsAdapter;
    }

    public static void injectNewsListView(SearchChannelFragment searchChannelFragment, INewsListV2 iNewsListV2) {
        searchChannelFragment.newsListView = iNewsListV2;
    }

    public static void injectPresenter(SearchChannelFragment searchChannelFragment, SearchChannelPresenter searchChannelPresenter) {
        searchChannelFragment.presenter = searchChannelPresenter;
    }

    /**
     * No field is read between the assignments, so their order does not change the outcome. Each
     * call fetches from every provider again, so whether the fragment gets shared or new objects
     * depends on those providers.
     */
    public void injectMembers(SearchChannelFragment searchChannelFragment) {
        injectPresenter(searchChannelFragment, this.presenterProvider.get());
        injectNewsListView(searchChannelFragment, this.newsListViewProvider.get());
        injectNewsAdapter(searchChannelFragment, this.newsAdapterProvider.get());
        injectEmptyView(searchChannelFragment, this.emptyViewProvider.get());
        injectEmptyViewPresenter(searchChannelFragment, this.emptyViewPresenterProvider.get());
    }
}
