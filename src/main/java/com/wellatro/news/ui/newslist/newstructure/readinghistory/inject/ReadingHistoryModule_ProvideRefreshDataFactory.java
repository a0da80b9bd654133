/*
 * Exposes ReadingHistoryModule.provideRefreshData as a Dagger Factory. get delegates to
 * provideInstance, which delegates to proxyProvideRefreshData; create and the constructor both
 * bind the factory to one module instance.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ReadingHistoryModule_ProvideRefreshDataFactory
        implements Factory<RefreshData> {

    /**
     * Each get calls the module again, so each call builds a new RefreshData through
     * fromReadingHistoryData.
     */
    private final ReadingHistoryModule module;

    public ReadingHistoryModule_ProvideRefreshDataFactory(ReadingHistoryModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideInstance(module);
    }

    public static RefreshData provideInstance(ReadingHistoryModule module) {
        return proxyProvideRefreshData(module);
    }

    public static ReadingHistoryModule_ProvideRefreshDataFactory create(ReadingHistoryModule module) {
        return new ReadingHistoryModule_ProvideRefreshDataFactory(module);
    }

    public static RefreshData proxyProvideRefreshData(ReadingHistoryModule instance) {
        // A null RefreshData from the module becomes an error through NonNullChecker instead of
        // being passed on to the screen.
        return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
