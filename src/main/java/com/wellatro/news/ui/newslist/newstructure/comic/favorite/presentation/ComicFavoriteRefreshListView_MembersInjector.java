/*
 * Applies the adapter method injection to a list view that already exists, taking the adapter from
 * a stored Dagger provider.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicFavoriteRefreshListView_MembersInjector implements MembersInjector<ComicFavoriteRefreshListView> {
    private final Provider<ComicFavoriteAdapter> adapterProvider;

    public ComicFavoriteRefreshListView_MembersInjector(Provider<ComicFavoriteAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ComicFavoriteRefreshListView> create(Provider<ComicFavoriteAdapter> adapterProvider) {
        return new ComicFavoriteRefreshListView_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(ComicFavoriteRefreshListView instance) {
        // Draws one adapter from the provider on each call and hands it to the view's setter.
        injectSetRefreshAdapter(instance, adapterProvider.get());
    }

    /**
     * Calls the view's setter rather than assigning a field, so setAdapter runs as part of
     * injection.
     */
    public static void injectSetRefreshAdapter(ComicFavoriteRefreshListView instance, ComicFavoriteAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
