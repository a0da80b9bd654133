/*
 * Fills DNRListFragment's injectable fields. It holds one provider each for the channel presenter,
 * the news list view and the news adapter. injectMembers pulls a value from each provider and
 * hands it to the static setters of BaseChannelFragment_MembersInjector.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DNRListFragment_MembersInjector implements MembersInjector<DNRListFragment> {
    private final Provider<IChannelPresenter> presenterProvider;
    private final Provider<INewsListV2> newsListViewProvider;
    private final Provider<INewsAdapter> newsAdapterProvider;

    public DNRListFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
    }

    public static MembersInjector<DNRListFragment> create(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
        return new DNRListFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
    }

    public void injectMembers(DNRListFragment fragment) {
        // Each call resolves all three providers anew, in the order presenter, list view, adapter.
        // The fragment therefore receives whatever each provider returns at that moment.
        BaseChannelFragment_MembersInjector.injectPresenter(fragment, this.presenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(fragment, this.newsListViewProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsAdapter(fragment, this.newsAdapterProvider.get());
    }
}
