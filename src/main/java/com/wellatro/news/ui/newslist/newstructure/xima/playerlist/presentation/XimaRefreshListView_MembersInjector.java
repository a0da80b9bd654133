/*
 * Dagger members injector that gives a XimaRefreshListView its play-list adapter. injectMembers
 * takes an adapter from the provider and passes it to the static injectSetRefreshAdapter, which
 * calls the view's setRefreshAdapter setter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaRefreshListView_MembersInjector implements MembersInjector<XimaRefreshListView> {
    private final Provider<XimalayaPlayListAdapter> adapterProvider;

    public XimaRefreshListView_MembersInjector(Provider<XimalayaPlayListAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<XimaRefreshListView> create(Provider<XimalayaPlayListAdapter> adapterProvider) {
        return new XimaRefreshListView_MembersInjector(adapterProvider);
    }

    public static void injectSetRefreshAdapter(
            XimaRefreshListView instance, XimalayaPlayListAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }

    @Override
    public void injectMembers(XimaRefreshListView instance) {
        // The provider is resolved on each injection, so which adapter instance the view gets
        // depends on how that provider is scoped.
        injectSetRefreshAdapter(instance, adapterProvider.get());
    }
}
