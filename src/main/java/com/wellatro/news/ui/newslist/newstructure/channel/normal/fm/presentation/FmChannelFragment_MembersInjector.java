/*
 * Fills the three injected members of an FmChannelFragment from Dagger providers, using the static
 * setters of BaseChannelFragment_MembersInjector rather than setters of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FmChannelFragment_MembersInjector implements MembersInjector<FmChannelFragment> {
    private final Provider<IChannelPresenter> presenterProvider;
    private final Provider<INewsListV2> newsListViewProvider;
    private final Provider<INewsAdapter> newsAdapterProvider;

    /**
     * Only stores the providers; no value is requested from them until injectMembers runs.
     */
    public FmChannelFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
    }

    public static MembersInjector<FmChannelFragment> create(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
        return new FmChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
    }

    /**
     * Calls get() on each provider once per injection, in the order presenter, news list view,
     * adapter, and passes each value straight to the matching base-class setter. Whether a value
     * is new or shared depends on each provider's scope.
     */
    @Override // unnamed.MembersInjector
    public void injectMembers(FmChannelFragment instance) {
        BaseChannelFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(instance, this.newsListViewProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, this.newsAdapterProvider.get());
    }
}
