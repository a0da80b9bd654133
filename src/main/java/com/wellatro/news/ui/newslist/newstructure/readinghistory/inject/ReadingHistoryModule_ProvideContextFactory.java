/*
 * Exposes ReadingHistoryModule.provideContext as a Dagger Factory. get goes through
 * provideInstance to proxyProvideContext, which calls the module and rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ReadingHistoryModule_ProvideContextFactory implements Factory<Context> {
    /**
     * The module whose provideContext is called again on every get; this factory keeps no result
     * of its own.
     */
    private final ReadingHistoryModule module;

    public ReadingHistoryModule_ProvideContextFactory(ReadingHistoryModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(ReadingHistoryModule module) {
        return proxyProvideContext(module);
    }

    public static ReadingHistoryModule_ProvideContextFactory create(ReadingHistoryModule module) {
        return new ReadingHistoryModule_ProvideContextFactory(module);
    }

    public static Context proxyProvideContext(ReadingHistoryModule instance) {
        // NonNullChecker raises an error with this message if the module returns null. A module
        // built with a null Context therefore fails here rather than further down the screen.
        return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
