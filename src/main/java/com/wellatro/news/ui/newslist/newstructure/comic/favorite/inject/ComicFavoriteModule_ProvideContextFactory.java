/*
 * Returns the Context held by a ComicFavoriteModule. get() goes through provideInstance to
 * proxyProvideContext, which calls the module's provideContext and runs the result through
 * NonNullChecker.checkNotNull with the non-@Nullable @Provides message.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ComicFavoriteModule_ProvideContextFactory implements Factory<Context> {
    /**
     * Read on every get(), so this factory always returns the Context the module currently holds.
     */
    private final ComicFavoriteModule module;

    public ComicFavoriteModule_ProvideContextFactory(ComicFavoriteModule module) {
        this.module = module;
    }

    public static ComicFavoriteModule_ProvideContextFactory create(ComicFavoriteModule module) {
        return new ComicFavoriteModule_ProvideContextFactory(module);
    }

    public static Context provideInstance(ComicFavoriteModule module) {
        return proxyProvideContext(module);
    }

    public static Context proxyProvideContext(ComicFavoriteModule instance) {
        return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }
}
