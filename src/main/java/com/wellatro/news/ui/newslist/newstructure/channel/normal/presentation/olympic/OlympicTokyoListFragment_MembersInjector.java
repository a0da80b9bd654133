/*
 * Fills the presenter, news list view and news adapter of an OlympicTokyoListFragment from three
 * providers held since construction. Each injectMembers call asks every provider for a value, so
 * whether instances are shared depends on how the providers are scoped. The actual field writes
 * are delegated to the static helpers of BaseChannelFragment_MembersInjector.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OlympicTokyoListFragment_MembersInjector
        implements MembersInjector<OlympicTokyoListFragment> {
    private final Provider<IChannelPresenter> presenterProvider;

    private final Provider<INewsListV2> newsListViewProvider;

    private final Provider<INewsAdapter> newsAdapterProvider;

    public OlympicTokyoListFragment_MembersInjector(
            Provider<IChannelPresenter> presenterProvider,
            Provider<INewsListV2> newsListViewProvider,
            Provider<INewsAdapter> newsAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
    }

    /**
     * Equivalent to calling the constructor with the same three providers.
     */
    public static MembersInjector<OlympicTokyoListFragment> create(
            Provider<IChannelPresenter> presenterProvider,
            Provider<INewsListV2> newsListViewProvider,
            Provider<INewsAdapter> newsAdapterProvider) {
        return new OlympicTokyoListFragment_MembersInjector(
                presenterProvider, newsListViewProvider, newsAdapterProvider);
    }

    /**
     * Injects the presenter, news list view and news adapter into the fragment.
     */
    @Override
    public void injectMembers(OlympicTokyoListFragment instance) {
        // Values are resolved and written in the order presenter, list view, adapter; a provider
        // that throws leaves the later fields unset.
        BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(
                instance, newsListViewProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
    }
}
