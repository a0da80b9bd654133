package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import unnamed.n44;
import unnamed.y24;

public final class FMContentListFragment_MembersInjector implements y24<FMContentListFragment> {
    private final n44<FMContentListPresenter> presenterProvider;
    private final n44<INewsAdapter> adapterProvider;
    private final n44<INewsListV2> listViewProvider;

    public FMContentListFragment_MembersInjector(n44<FMContentListPresenter> presenterProvider,
                                                 n44<INewsAdapter> adapterProvider,
                                                 n44<INewsListV2> listViewProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.listViewProvider = listViewProvider;
    }

    public static y24<FMContentListFragment> create(n44<FMContentListPresenter> presenterProvider,
                                                    n44<INewsAdapter> adapterProvider, n44<INewsListV2> listViewProvider) {
        return new FMContentListFragment_MembersInjector(presenterProvider, adapterProvider, listViewProvider);
    }

    public static void injectPresenter(FMContentListFragment instance, FMContentListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(FMContentListFragment instance, INewsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectListView(FMContentListFragment instance, INewsListV2 listView) {
        instance.listView = listView;
    }
    /**
     * The fields are filled in the order presenter, adapter, list view, each from its own provider
     * call.
     */
    @Override
    public void injectMembers(FMContentListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectListView(instance, listViewProvider.get());
    }

}
