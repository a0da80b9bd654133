/*
 * Fills the injected members of a RealEstateChannelFragment. It holds one provider each for the
 * presenter, the news list view and the news adapter. injectMembers takes a value from each
 * provider and writes it through BaseChannelFragment_MembersInjector's static helpers, so the
 * fields it sets are declared in the base fragment. The static create method is the usual way to
 * build one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RealEstateChannelFragment_MembersInjector implements MembersInjector<RealEstateChannelFragment> {
    private final Provider<IChannelPresenter> presenterProvider;

    private final Provider<INewsListV2> newsListViewProvider;

    private final Provider<INewsAdapter> newsAdapterProvider;

    public RealEstateChannelFragment_MembersInjector(
            Provider<IChannelPresenter> presenterProvider,
            Provider<INewsListV2> newsListViewProvider,
            Provider<INewsAdapter> newsAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
    }

    public static MembersInjector<RealEstateChannelFragment> create(
            Provider<IChannelPresenter> presenterProvider,
            Provider<INewsListV2> newsListViewProvider,
            Provider<INewsAdapter> newsAdapterProvider) {
        return new RealEstateChannelFragment_MembersInjector(
                presenterProvider, newsListViewProvider, newsAdapterProvider);
    }

    @Override
    public void injectMembers(RealEstateChannelFragment instance) {
        // Each provider's get() is called once per injection, in the order presenter, list view,
        // adapter. Whether the same instance comes back each time depends on how the component
        // binds that provider.
        BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
    }
}
