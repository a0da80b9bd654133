/*
 * Adapts LikeHistoryModule.provideRefreshData() to Dagger's Factory interface. get() delegates to
 * the static provideInstance, which reaches proxyProvideRefreshData; that method asks the module
 * and hands the result to NonNullChecker.checkNotNull along with a non-@Nullable message.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LikeHistoryModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
    private final LikeHistoryModule module;

    public LikeHistoryModule_ProvideRefreshDataFactory(LikeHistoryModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideInstance(module);
    }

    public static RefreshData provideInstance(LikeHistoryModule module) {
        return proxyProvideRefreshData(module);
    }

    public static LikeHistoryModule_ProvideRefreshDataFactory create(LikeHistoryModule module) {
        return new LikeHistoryModule_ProvideRefreshDataFactory(module);
    }

    /**
     * Each call invokes provideRefreshData() again; this factory keeps no copy of a result between
     * calls.
     */
    public static RefreshData proxyProvideRefreshData(LikeHistoryModule instance) {
        return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
