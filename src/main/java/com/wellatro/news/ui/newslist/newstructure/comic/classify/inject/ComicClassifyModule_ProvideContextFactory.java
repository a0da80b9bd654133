/*
 * Supplies the Context from a ComicClassifyModule instance. get() goes through provideInstance to
 * proxyProvideContext, which calls the module's provideContext and rejects a null result. The
 * factory keeps the module it was created with and asks it again on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComicClassifyModule_ProvideContextFactory implements Factory<Context> {
    private final ComicClassifyModule module;

    public ComicClassifyModule_ProvideContextFactory(ComicClassifyModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static ComicClassifyModule_ProvideContextFactory create(ComicClassifyModule module) {
        return new ComicClassifyModule_ProvideContextFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with this message if the module
     * returns null, so a null Context never reaches the adapter or list view factories.
     */
    public static Context proxyProvideContext(ComicClassifyModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Context provideInstance(ComicClassifyModule module) {
        return proxyProvideContext(module);
    }
}
