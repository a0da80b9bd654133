/*
 * Applies the list view's method injection: injectMembers fetches an adapter from the provider and
 * passes it to setRefreshAdapter, which installs it on the RecyclerView.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaPaidRefreshListView_MembersInjector implements MembersInjector<XimaPaidRefreshListView> {
    private final Provider<XimaPaidAdapter> adapterProvider;

    public XimaPaidRefreshListView_MembersInjector(Provider<XimaPaidAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<XimaPaidRefreshListView> create(
            Provider<XimaPaidAdapter> adapterProvider) {
        return new XimaPaidRefreshListView_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(XimaPaidRefreshListView instance) {
        injectSetRefreshAdapter(instance, adapterProvider.get());
    }

    /**
     * The list view factory calls this too, so construction and member injection both attach the
     * adapter the same way.
     */
    public static void injectSetRefreshAdapter(XimaPaidRefreshListView instance,
                                               XimaPaidAdapter refreshAdapter) {
        instance.setRefreshAdapter(refreshAdapter);
    }
}
