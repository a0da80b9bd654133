/*
 * Sets the three @Inject fields of BaseChannelFragment from Dagger providers. injectMembers gets
 * one instance from each provider, in the order presenter, list, adapter. The static inject
 * methods only assign fields, so the fragment is usable only after injectMembers has run and
 * before onCreateView.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class BaseChannelFragment_MembersInjector implements MembersInjector<BaseChannelFragment> {
    private final Provider<IChannelPresenter> presenterProvider;
    private final Provider<INewsListV2> newsListViewProvider;
    private final Provider<INewsAdapter> newsAdapterProvider;

    public BaseChannelFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider, 
                                               Provider<INewsListV2> newsListViewProvider, 
                                               Provider<INewsAdapter> newsAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
    }
    
    public static MembersInjector<BaseChannelFragment> create(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
        return new BaseChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
    }

    /**
     * Each call to get() can give a new or a scoped instance, depending on how the provider is
     * bound.
     */
    @Override
    public void injectMembers(BaseChannelFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectNewsListView(instance, newsListViewProvider.get());
        injectNewsAdapter(instance, newsAdapterProvider.get());
    }

    public static void injectPresenter(BaseChannelFragment instance, IChannelPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNewsListView(BaseChannelFragment instance, INewsListV2 newsListView) {
        instance.newsListView = newsListView;
    }

    public static void injectNewsAdapter(BaseChannelFragment instance, INewsAdapter newsAdapter) {
        instance.newsAdapter = newsAdapter;
    }
}
