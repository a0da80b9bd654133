/*
 * Dagger factory that builds the comic favorites refresh list view in two steps. It first
 * constructs the view from the provided Context, then passes the provided adapter to the view's
 * injected setter through the members injector. The view is returned only after both steps, so its
 * adapter is already attached.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicFavoriteRefreshListView_Factory implements Factory<ComicFavoriteRefreshListView> {
    private final Provider<Context> contextProvider;

    private final Provider<ComicFavoriteAdapter> adapterProvider;

    public ComicFavoriteRefreshListView_Factory(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public ComicFavoriteRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static ComicFavoriteRefreshListView provideInstance(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> adapterProvider) {
        // Uses the one-argument constructor, which leaves the adapter unset at this point.
        ComicFavoriteRefreshListView instance = new ComicFavoriteRefreshListView(contextProvider.get());
        // The adapter is applied right after construction, before the instance is returned,
        // matching the setter's @Inject.
        ComicFavoriteRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
        return instance;
    }

    public static ComicFavoriteRefreshListView_Factory create(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> adapterProvider) {
        return new ComicFavoriteRefreshListView_Factory(contextProvider, adapterProvider);
    }

    /**
     * Constructs the view only and skips adapter injection, so the caller must set the adapter
     * itself.
     */
    public static ComicFavoriteRefreshListView newComicFavoriteRefreshListView(Context context) {
        return new ComicFavoriteRefreshListView(context);
    }
}
