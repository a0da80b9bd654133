/*
 * Fills the three injected public fields of XimaHistoryFragment. An injector instance holds
 * providers, and injectMembers pulls the presenter, list view and adapter in that order. The
 * static inject methods each assign one field, and the component calls them directly without
 * creating an injector.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaHistoryFragment_MembersInjector implements MembersInjector<XimaHistoryFragment> {
    private final Provider<XimaHistoryPresenter> presenterProvider;

    private final Provider<XimaHistoryRefreshListView> listViewProvider;

    private final Provider<XimaHistoryAdapter> adapterProvider;

    public XimaHistoryFragment_MembersInjector(Provider<XimaHistoryPresenter> presenterProvider,Provider<XimaHistoryRefreshListView> listViewProvider,Provider<XimaHistoryAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.listViewProvider = listViewProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(XimaHistoryFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectListView(instance,listViewProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    public static MembersInjector<XimaHistoryFragment> create(Provider<XimaHistoryPresenter> presenterProvider,Provider<XimaHistoryRefreshListView> listViewProvider,Provider<XimaHistoryAdapter> adapterProvider) {
        return new XimaHistoryFragment_MembersInjector(presenterProvider,listViewProvider, adapterProvider);
    }

    /**
     * Writes the field directly, which is why the fragment's injected fields are public.
     */
    public static void injectPresenter(XimaHistoryFragment instance, XimaHistoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListView(XimaHistoryFragment instance, XimaHistoryRefreshListView listView) {
        instance.listView = listView;
    }

    public static void injectAdapter(XimaHistoryFragment instance, XimaHistoryAdapter adapter) {
        instance.adapter = adapter;
    }
}
