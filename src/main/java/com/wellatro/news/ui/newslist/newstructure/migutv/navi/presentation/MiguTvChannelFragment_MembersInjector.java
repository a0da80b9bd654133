/*
 * Fills the three injected fields of MiguTvChannelFragment. injectMembers pulls one object from
 * each provider and hands it to a static inject method that writes the fragment's public field
 * directly, so those fields cannot become private without changing this class. Each injectMembers
 * call asks every provider again, so whether a fragment gets shared or fresh objects depends on
 * how the providers are scoped. The static methods can also be called on their own to set a single
 * field.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.adapter.MiguTvChannelClassifyAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTvChannelFragment_MembersInjector implements MembersInjector<MiguTvChannelFragment> {
    private final Provider<MiguTvChannelPresenter> presenterProvider;
    private final Provider<MiguTvChannelClassifyAdapter> newsAdapterProvider;
    private final Provider<INewsListV2> newsListViewProvider;

    /**
     * Providers are only stored here; nothing is built until injectMembers runs.
     */
    public MiguTvChannelFragment_MembersInjector(Provider<MiguTvChannelPresenter> presenterProvider, Provider<MiguTvChannelClassifyAdapter> newsAdapterProvider, Provider<INewsListV2> newsListViewProvider) {
        this.presenterProvider = presenterProvider;
        this.newsAdapterProvider = newsAdapterProvider;
        this.newsListViewProvider = newsListViewProvider;
    }

    public void injectMembers(MiguTvChannelFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
        injectNewsAdapter(instance, this.newsAdapterProvider.get());
        injectNewsListView(instance, this.newsListViewProvider.get());
    }

    public static MembersInjector<MiguTvChannelFragment> create(Provider<MiguTvChannelPresenter> presenterProvider, Provider<MiguTvChannelClassifyAdapter> newsAdapterProvider, Provider<INewsListV2> newsListViewProvider) {
        return new MiguTvChannelFragment_MembersInjector(presenterProvider, newsAdapterProvider, newsListViewProvider);
    }

    public static void injectPresenter(MiguTvChannelFragment instance, MiguTvChannelPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNewsAdapter(MiguTvChannelFragment instance, MiguTvChannelClassifyAdapter newsAdapter) {
        instance.newsAdapter = newsAdapter;
    }

    public static void injectNewsListView(MiguTvChannelFragment instance, INewsListV2 newsListView) {
        instance.newsListView = newsListView;
    }
}
