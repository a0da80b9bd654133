/*
 * Supplies RefreshData by asking the module to derive it from its PushNewsListData, checked
 * through NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushNewsListModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
    private final PushNewsListModule module;

    public PushNewsListModule_ProvideRefreshDataFactory(PushNewsListModule module) {
        this.module = module;
    }

    public static PushNewsListModule_ProvideRefreshDataFactory create(PushNewsListModule module) {
        return new PushNewsListModule_ProvideRefreshDataFactory(module);
    }

    public static RefreshData provideInstance(PushNewsListModule module) {
        return proxyProvideRefreshData(module);
    }

    public static RefreshData proxyProvideRefreshData(PushNewsListModule instance) {
        // Each call converts the data afresh, so consumers share one RefreshData only through the
        // memoizing wrapper in the component.
        return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RefreshData get() {
        return provideInstance(this.module);
    }
}
