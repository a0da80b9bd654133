package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment_MembersInjector;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import unnamed.n44;
import unnamed.y24;

/**
 * Fills the injected fields of WellatroHaoFeedFragment: three fields declared in the base channel
 * fragment, then its own emptyView.
 */
public final class WellatroHaoFeedFragment_MembersInjector implements y24<WellatroHaoFeedFragment> {
    private final n44<IChannelPresenter> presenterProvider;

    private final n44<INewsListV2> newsListViewProvider;

    private final n44<INewsAdapter> newsAdapterProvider;

    private final n44<EmptyWellatroHaoChannelView> emptyViewProvider;

    public WellatroHaoFeedFragment_MembersInjector(n44<IChannelPresenter> presenterProvider, n44<INewsListV2> newsListViewProvider, n44<INewsAdapter> newsAdapterProvider, n44<EmptyWellatroHaoChannelView> emptyViewProvider) {
        this.presenterProvider = presenterProvider;
        this.newsListViewProvider = newsListViewProvider;
        this.newsAdapterProvider = newsAdapterProvider;
        this.emptyViewProvider = emptyViewProvider;
    }

    public static y24<WellatroHaoFeedFragment> create(n44<IChannelPresenter> presenterProvider, n44<INewsListV2> newsListViewProvider, n44<INewsAdapter> newsAdapterProvider, n44<EmptyWellatroHaoChannelView> emptyViewProvider) {
        return new WellatroHaoFeedFragment_MembersInjector(presenterProvider, newsListViewProvider, newsAdapterProvider, emptyViewProvider);
    }

    @Override
    public void injectMembers(WellatroHaoFeedFragment instance) {
        // The base-class fields are set through BaseChannelFragment_MembersInjector, so they stay
        // in step with how the base fragment is injected.
        BaseChannelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsListView(instance, newsListViewProvider.get());
        BaseChannelFragment_MembersInjector.injectNewsAdapter(instance, newsAdapterProvider.get());
        // Each provider is asked once per injection, so whether a fresh instance or a shared one
        // comes back depends on the binding's scope.
        injectEmptyView(instance, emptyViewProvider.get());
    }

    /**
     * Writes the public field directly; it must stay non-private for this assignment to compile.
     */
    public static void injectEmptyView(WellatroHaoFeedFragment instance, EmptyWellatroHaoChannelView emptyView) {
        instance.emptyView = emptyView;
    }
}
