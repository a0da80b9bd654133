/*
 * Fills the three @Inject fields of FMContentListFragment from providers. injectMembers calls
 * get() on each provider every time it runs, so each injection takes whatever those providers
 * return at that moment. The static inject methods set a single field directly, without needing an
 * injector instance.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class FMContentListFragment_MembersInjector implements MembersInjector<FMContentListFragment> {
    private final Provider<FMContentListPresenter> presenterProvider;
    private final Provider<INewsAdapter> adapterProvider;
    private final Provider<INewsListV2> listViewProvider;

    public FMContentListFragment_MembersInjector(Provider<FMContentListPresenter> presenterProvider,
                                                 Provider<INewsAdapter> adapterProvider,
                                                 Provider<INewsListV2> listViewProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.listViewProvider = listViewProvider;
    }

    /**
     * Gives the same result as calling the constructor, returned through the MembersInjector
     * interface.
     */
    public static MembersInjector<FMContentListFragment> create(Provider<FMContentListPresenter> presenterProvider,
                                                    Provider<INewsAdapter> adapterProvider, Provider<INewsListV2> listViewProvider) {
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
    @Override
    public void injectMembers(FMContentListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectListView(instance, listViewProvider.get());
    }

}
