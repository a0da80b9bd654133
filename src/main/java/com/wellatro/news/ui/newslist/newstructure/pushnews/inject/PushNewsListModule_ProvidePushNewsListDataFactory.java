/*
 * Supplies the module's PushNewsListData on each get, checked through NonNullChecker.checkNotNull
 * with a message about non-@Nullable provide methods.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushNewsListModule_ProvidePushNewsListDataFactory implements Factory<PushNewsListData> {
    private final PushNewsListModule module;

    public PushNewsListModule_ProvidePushNewsListDataFactory(PushNewsListModule module) {
        this.module = module;
    }

    public static PushNewsListModule_ProvidePushNewsListDataFactory create(PushNewsListModule module) {
        return new PushNewsListModule_ProvidePushNewsListDataFactory(module);
    }

    public static PushNewsListData provideInstance(PushNewsListModule module) {
        return proxyProvidePushNewsListData(module);
    }

    public static PushNewsListData proxyProvidePushNewsListData(PushNewsListModule instance) {
        // Since the module's field is final, every call returns the same object that was passed to
        // the module's constructor.
        return NonNullChecker.checkNotNull(instance.providePushNewsListData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushNewsListData get() {
        return provideInstance(this.module);
    }
}
