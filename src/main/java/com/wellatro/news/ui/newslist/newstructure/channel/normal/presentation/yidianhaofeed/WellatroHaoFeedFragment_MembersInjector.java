/*
 * Dagger members injector for WellatroHaoFeedFragment, holding four providers. The constructor and
 * create only store those providers. On each injectMembers call, every provider is asked for one
 * value, which is written into the fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Fills the injected fields of WellatroHaoFeedFragment: three fields declared in the base channel
 * fragment, then its own emptyView.
 */
public final class WellatroHaoFeedFragment_MembersInjector implements MembersInjector<WellatroHaoFeedFragment> {
    /**
     * The base fragment receives this presenter as an IChannelPresenter, so the component has to
     * supply an object of the fragment's concrete presenter type.
     */
    private final Provider<IChannelPresenter> presenterProvider;

    private final Provider<INewsListV2> newsListViewProvider;

    private final Provider<INewsAdapter> newsAdapterProvider;

    private final Provider<EmptyWellatroHaoChannelView> emptyViewProvider;

    public WellatroHaoFeedFragment_MembersInjector(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider, Provider<EmptyWellatroHaoChannelView> emptyViewProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
        this.emptyViewProvider = emptyViewProvider;
    }

    /**
     * Static entry point equal to the constructor; no provider is called here.
     */
    public static MembersInjector<WellatroHaoFeedFragment> create(Provider<IChannelPresenter> presenterProvider, Provider<INewsListV2> newsListViewProvider, Provider<INewsAdapter> newsAdapterProvider, Provider<EmptyWellatroHaoChannelView> emptyViewProvider) {
        return new WellatroHaoFeedFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider, emptyViewProvider);
    }

    @Override
    public void injectMembers(WellatroHaoFeedFragment instance) {
        // Base-class fields are set through the shared base injector's static helpers in a fixed
        // order: presenter, news list view, then adapter. Each provider is queried afresh on every
        // injection.
        BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
        // emptyView is set last, once the base fields are in place.
        injectEmptyView(instance, emptyViewProvider.get());
    }

    /**
     * Assigns the field directly, so emptyView in the fragment must not be private. The value is
     * stored exactly as the provider returned it.
     */
    public static void injectEmptyView(WellatroHaoFeedFragment instance, EmptyWellatroHaoChannelView emptyView) {
        instance.emptyView = emptyView;
    }
}
