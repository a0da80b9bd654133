/*
 * Fills the presenter, list view and news adapter fields of a LocalChannelFragment from three
 * providers. Each assignment is delegated to the static helpers of the base channel fragment's
 * injector.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocalChannelFragment_MembersInjector implements MembersInjector<LocalChannelFragment> {

    /**
     * Supplies the value stored in the base fragment's presenter field; LocalChannelFragment later
     * casts it to LocalChannelPresenter.
     */
    private final Provider<IChannelPresenter> presenterProvider;

    private final Provider<INewsListV2> newsListViewProvider;

    private final Provider<INewsAdapter> newsAdapterProvider;

    /**
     * The providers are stored without being resolved; each injectMembers call asks them again for
     * values.
     */
    public LocalChannelFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor, returned as the
     * MembersInjector interface.
     */
    public static MembersInjector<LocalChannelFragment> create(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider) {
        return new LocalChannelFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider);
    }

    @Override
    public void injectMembers(LocalChannelFragment instance) {
        // Fields are set in the order presenter, list view, adapter, and get() is called on each
        // provider once per injection.
        BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
    }
}
