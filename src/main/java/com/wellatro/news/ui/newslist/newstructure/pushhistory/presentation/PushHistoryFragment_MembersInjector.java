/*
 * Fills the three @Inject fields of PushHistoryFragment from Dagger providers. Instances come from
 * create or the constructor with providers in presenter, list, adapter order, and injectMembers
 * sets the fields in that same order. The static inject methods assign one field each and need no
 * instance of this class.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushHistoryFragment_MembersInjector implements MembersInjector<PushHistoryFragment> {
    private final Provider<INewsAdapter> adapterProvider;
    private final Provider<INewsListV2> listViewProvider;
    private final Provider<PushHistoryPresenter> presenterProvider;

    /**
     * Argument order is presenter, list, adapter, and it differs from the field declaration order;
     * callers must keep it.
     */
    public PushHistoryFragment_MembersInjector(Provider<PushHistoryPresenter> provider, Provider<INewsListV2> provider2, Provider<INewsAdapter> provider3) {
        this.presenterProvider = provider;
        this.listViewProvider = provider2;
        this.adapterProvider = provider3;
    }

    public static MembersInjector<PushHistoryFragment> create(Provider<PushHistoryPresenter> provider, Provider<INewsListV2> provider2, Provider<INewsAdapter> provider3) {
        return new PushHistoryFragment_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Assigns directly into the public field; no check is made on the value.
     */
    public static void injectAdapter(PushHistoryFragment newInstance, INewsAdapter newsxAdapter) {
        newInstance.adapter = newsxAdapter;
    }

    public static void injectListView(PushHistoryFragment newInstance, INewsListV2 iNewsListV2) {
        newInstance.listView = iNewsListV2;
    }

    public static void injectPresenter(PushHistoryFragment newInstance, PushHistoryPresenter pushHistoryPresenter) {
        newInstance.presenter = pushHistoryPresenter;
    }

    /**
     * Each provider's get() is called once per injectMembers call, so what the fragment receives
     * depends on how each provider is scoped.
     */
    public void injectMembers(PushHistoryFragment pushHistoryFragment) {
        injectPresenter(pushHistoryFragment, this.presenterProvider.get());
        injectListView(pushHistoryFragment, this.listViewProvider.get());
        injectAdapter(pushHistoryFragment, this.adapterProvider.get());
    }
}
